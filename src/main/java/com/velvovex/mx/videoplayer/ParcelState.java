package com.velvovex.mx.videoplayer;

import android.os.Parcel;

/**
 * A saved state that StateParcelCreator reads back from a parcel; it keeps nothing of its own.
 */
final class ParcelState {
    ParcelState(Parcel parcel) {
    }
}
