/*
 * Base activity that wraps each subclass layout in a shared shell with an action bar on top.
 * onCreate installs the shell and wires the bar's left and right buttons to the abstract
 * onLeftButtonClick and onRightButtonClick. Both setContentView overloads place the subclass view
 * in the shell's frame, below the bar. Subclasses must call super.onCreate before their own
 * setContentView, because the frame is looked up there.
 */
package com.velvovex.mx.videoplayer;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.velvovex.mx.videoplayer.widget.ActionBarView;

public abstract class ActionBarBaseActivity extends BaseFragmentActivity
{

    protected ActionBarView actionBar;

    private FrameLayout contentContainer;
    private FrameLayout.LayoutParams contentParams;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // This calls the superclass version directly, because this class's own setContentView
        // would try to insert into a container that has not been found yet.
        super.setContentView(R.layout.activity_action_bar);
        contentContainer = this.findViewById(R.style.Base_TextAppearance_AppCompat_Headline);

        actionBar = findViewById(R.style.Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large);
        actionBar.setOnLeftClickListener(new BackClickListener(this));
        actionBar.setOnRightClickListener(new ActionClickListener(this));
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    @Override
    public void setContentView(int layoutResID)
    {
        setContentView(View.inflate(this, layoutResID, null));
    }

    @Override
    public void setContentView(View view)
    {
        contentParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        contentParams.gravity = Gravity.TOP;
        // content sits below the action bar, and below the status bar on KitKat and later
        contentParams.topMargin = (int) getResources().getDimension(R.dimen.action_bar_height) + (ViewUtils.isKitKatOrLater() ? StringUtils.getStatusBarHeight(this) : 0);
        // Inserting at childCount - 2 keeps the frame's last two children drawn above the content;
        // the frame must already hold at least two children, or addView throws.
        contentContainer.addView(view, contentContainer.getChildCount() - 2, contentParams);
        findViewById(R.style.Base_TextAppearance_AppCompat_Large).setVisibility(View.GONE);
    }

    /**
     * Does nothing when the action bar has no title text view.
     */
    public void setTitle(String title) 
    {
        if (actionBar.getTitleTextView() != null)
        {
            actionBar.setTitle(title);
        }
    }

    public void setTitleRes(int resid) 
    {
        if (actionBar.getTitleTextView() != null)
        {
            actionBar.setTitle(resid);
        }
    }

    public abstract void onRightButtonClick();

    public abstract void onLeftButtonClick(); 
}
