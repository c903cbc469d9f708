/*
 * Provider used by CaptionManager.factory; both create paths build a CaptionManager and call its
 * init before returning it.
 */
package com.velvovex.mx.videoplayer;

import android.content.Context;

class CaptionManagerFactory implements Provider
{

    @Override
    public Object create(Context context)
    {
        return createCaptionManager(context);
    }

    public CaptionManager createCaptionManager(Context context) 
    {
        CaptionManager manager = new CaptionManager(context);
        manager.init();
        return manager;
    }

}
