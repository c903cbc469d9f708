/*
 * Serves as an abstract FrameLayout base for a progress bar; every constructor calls the
 * subclass's init hook right after super, and subclasses accept progress through setProgress.
 */
package com.velvovex.mx.videoplayer.play.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class BaseProgressControlBar extends FrameLayout {
    /**
     * Runs inside the superclass constructor, before the subclass's field initializers; any field
     * those initializers set will overwrite what init assigned.
     */
    protected abstract void init(Context context);

    public abstract void setProgress(int i);

    public BaseProgressControlBar(Context context) {
        super(context);
        init(context);
    }

    public BaseProgressControlBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseProgressControlBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }
}
