package com.velvovex.mx.videoplayer;

import android.content.Context;

/**
 * Makes the object that a Lazy holds.
 */
public interface Provider
{

    Object create(Context context);

}
