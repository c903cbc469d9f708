/*
 * Extends ViewPager so callers can turn off swiping, and so paging gestures are not intercepted
 * when there is no adapter or exactly one page. On ICE_CREAM_SANDWICH and later it otherwise
 * defers to ViewPager. On older versions a down event is intercepted only when it starts inside a
 * left-edge strip whose width comes from a dimension resource.
 */
package com.velvovex.mx.videoplayer.widget;

import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.velvovex.mx.videoplayer.R;

public class CustomViewPager extends ViewPager {
    private int edgeWidth = 0;
    private boolean scrollable = true;
    /**
     * Kept so the edge width can be read again later if it is still zero or negative.
     */
    private Context context;

    public CustomViewPager(Context context) {
        super(context);
        this.context = context;
        initEdgeWidth(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initEdgeWidth(context);
    }

    private void initEdgeWidth(Context context) {
        edgeWidth = (int) context.getResources().getDimension(R.dimen.pager_edge);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        // 没有适配器或只有一页时不拦截
        if(getAdapter() == null || getAdapter().getCount() == 1) {
            return false;
        }

        if(!scrollable) {
            return false;
        }
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            return super.onInterceptTouchEvent(ev);
        }
        else {
            // 旧版本只在左侧边缘按下时拦截
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                // Super is called first so the pager records the down event even when the touch
                // starts outside the edge.
                boolean intercepted = super.onInterceptTouchEvent(ev);
                return isInLeftEdge(ev.getX()) && intercepted;
            } else {
                return super.onInterceptTouchEvent(ev);
            }
        }
    }

    /**
     * Compares the raw x against the edge width; e.g. with a 20 px edge, x = 15 is inside and x =
     * 25 is not.
     */
    private boolean isInLeftEdge(float x) {
        if(edgeWidth <= 0) {
            initEdgeWidth(context);
        }
        return x < edgeWidth;
    }

    /**
     * When false, onInterceptTouchEvent returns false for every event, so child views keep the
     * gestures.
     */
    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }


}
