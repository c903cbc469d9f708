package com.velvovex.mx.videoplayer.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvovex.mx.videoplayer.PageChangeListener;
import com.velvovex.mx.videoplayer.R;
import com.velvovex.mx.videoplayer.TabClickListener;
import com.velvovex.mx.videoplayer.TabPageChangeListener;

/**
 * A scrolling row of tabs, one per page title of a ViewPager, with an indicator under the current
 * tab that follows the pager; taps are ignored while disabled.
 */
public class HorizontalTabView extends HorizontalScrollView {
    /** Told of the pager's page changes after the tabs have followed them. */
    public PageChangeListener pageChangeCallback;

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint();
    private final TabPageChangeListener pageListener = new TabPageChangeListener(this, null);
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            addTabs();
        }
    };
    private ViewPager viewPager;
    private PagerAdapter observedAdapter;
    private int currentPosition;
    private float currentPositionOffset;

    public HorizontalTabView(Context context) {
        this(context, null);
    }

    public HorizontalTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(getResources().getColor(R.color.tab_indicator));
    }

    public void setOnPageChangeListener(PageChangeListener listener) {
        this.pageChangeCallback = listener;
    }

    /** Makes one tab per page; the tabs follow the pager's pages and adapter from then on. */
    public void setViewPager(ViewPager pager) {
        if (viewPager != pager) {
            viewPager = pager;
            pager.addOnPageChangeListener(pageListener);
        }
        if (observedAdapter != pager.getAdapter()) {
            if (observedAdapter != null) {
                observedAdapter.unregisterDataSetObserver(dataObserver);
            }
            observedAdapter = pager.getAdapter();
            if (observedAdapter != null) {
                observedAdapter.registerDataSetObserver(dataObserver);
            }
        }
        addTabs();
    }

    private void addTabs() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new TabClickListener(this, i));
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        currentPosition = viewPager.getCurrentItem();
        currentPositionOffset = 0;
        selectTab(this, currentPosition);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentPosition);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = tabsContainer.getChildAt(currentPosition + 1);
        if (next != null && currentPositionOffset > 0) {
            left += (next.getLeft() - left) * currentPositionOffset;
            right += (next.getRight() - right) * currentPositionOffset;
        }
        float height = 3 * getResources().getDisplayMetrics().density;
        canvas.drawRect(left, getHeight() - height, right, getHeight(), indicatorPaint);
    }

    public static ViewPager getViewPager(HorizontalTabView view) {
        return view.viewPager;
    }

    public static void setCurrentPosition(HorizontalTabView view, int position) {
        view.currentPosition = position;
    }

    public static void setCurrentPositionOffset(HorizontalTabView view, float offset) {
        view.currentPositionOffset = offset;
    }

    public static ViewGroup getTabsContainer(HorizontalTabView view) {
        return view.tabsContainer;
    }

    /** Scrolls so that the tab, moved on by offset pixels, stands a third of the way in. */
    public static void scrollToChild(HorizontalTabView view, int position, int offset) {
        View tab = view.tabsContainer.getChildAt(position);
        if (tab != null) {
            view.scrollTo(tab.getLeft() + offset - view.getWidth() / 3, 0);
        }
    }

    /** Marks the tab of the page as selected and the others not. */
    public static void selectTab(HorizontalTabView view, int position) {
        for (int i = 0; i < view.tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) view.tabsContainer.getChildAt(i);
            tab.setSelected(i == position);
            tab.setTextColor(view.getResources().getColor(i == position ? R.color.tab_text_selected : R.color.tab_text));
        }
        view.invalidate();
    }
}
