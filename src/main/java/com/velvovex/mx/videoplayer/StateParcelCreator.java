/*
 * Parcelable.Creator for ParcelState. Its untyped interface methods delegate to typed versions,
 * which rebuild a state from a Parcel or allocate an empty array of the requested size.
 */
package com.velvovex.mx.videoplayer;

import android.os.Parcel;

final class StateParcelCreator
    implements android.os.Parcelable.Creator
{

    @Override
    public Object createFromParcel(Parcel parcel)
    {
        return createTypedFromParcel(parcel);
    }

    @Override
    public Object[] newArray(int size)
    {
        return newTypedArray(size);
    }

    public ParcelState createTypedFromParcel(Parcel parcel)
    {
        return new ParcelState(parcel);
    }

    public ParcelState[] newTypedArray(int size)
    {
        return new ParcelState[size];
    }

    /**
     * The constructor is package-private, so only this package can create the creator.
     */
    StateParcelCreator()
    {
    }
}
