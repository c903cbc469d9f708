/*
 * Activity base whose setContentView inflates subclass layouts into a frame inside a shared
 * container layout. It keeps at most one pending PopupFragment, which removePendingFragment takes
 * off the screen.
 */
package com.velvovex.mx.videoplayer;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

public abstract class ContainerActivity extends BaseFragmentActivity
{

    private FrameLayout container;
    private PopupFragment pendingFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_container);

        container = findViewById(R.style.Base_TextAppearance_AppCompat_SearchResult_Title);
    }

    @Override
    public void setContentView(int layoutResID)
    {
        View.inflate(this, layoutResID, container);
    }

    public void setPendingFragment(PopupFragment pendingFragment)
    {
        this.pendingFragment = pendingFragment;
    }

    /**
     * Returns true and clears the reference when a fragment was removed; a second call, or a call
     * with nothing set, returns false.
     */
    public boolean removePendingFragment() 
    {
        boolean processed = false;
        if (pendingFragment != null) 
        {
            ViewUtils.removeFragment(this, pendingFragment);
            pendingFragment = null;
            processed = true;
        }
        return processed;
    }

}
