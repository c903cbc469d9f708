/*
 * Builds a side panel that lists navigation entries in a RecyclerView. The constructors only store
 * the context, so initViews must be called afterwards: it inflates the layout, installs the list,
 * and attaches the adapter with the selection listener. The selection listener is a
 * NavItemSelectionHandler built with this view at construction time. The static accessors hand the
 * adapter, the item-picked callback and the context to any code that holds a view.
 */
package com.velvovex.mx.videoplayer.main.navigation;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.velvovex.mx.videoplayer.NavigationAdapter;
import com.velvovex.mx.videoplayer.NavItem;
import com.velvovex.mx.videoplayer.NavItemSelectionHandler;
import com.velvovex.mx.videoplayer.NavItems;
import com.velvovex.mx.videoplayer.OnItemPickedListener;
import com.velvovex.mx.videoplayer.OnNavItemSelectedListener;
import com.velvovex.mx.videoplayer.R;
import com.velvovex.mx.videoplayer.StringUtils;
import com.velvovex.mx.videoplayer.ListLayoutManager;

import java.util.List;

public class NavigationView extends LinearLayout {

    private Context appContext;

    private RecyclerView recyclerView;
    private NavigationAdapter adapter;
    /**
     * Created during construction, so it exists before initViews passes it to the adapter.
     */
    private OnNavItemSelectedListener itemListener = new NavItemSelectionHandler(this);
    private OnItemPickedListener itemClickCallback;

    public NavigationView(Context context) {
        super(context);
        this.appContext = context;
    }

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.appContext = context;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public NavigationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.appContext = context;
    }

    public void initViews() {
        // Inflates into this LinearLayout, so the layout's views become its children; every
        // findViewById below depends on this step running first.
        LayoutInflater.from(this.appContext).inflate(R.layout.view_navigation, this);
        // The cast works only if the view's parent gives it MarginLayoutParams, which LinearLayout
        // and FrameLayout parents do; any other parent throws ClassCastException. Below API 19 the
        // margin from the layout is kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Keep the top bar clear of the status bar
            ((MarginLayoutParams) this.findViewById(R.style.Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored).getLayoutParams()).topMargin = StringUtils.getStatusBarHeight(this.appContext);
        }
        this.recyclerView = this.findViewById(R.style.Base_TextAppearance_AppCompat_Widget_Button_Colored);
        this.recyclerView.setLayoutManager(new ListLayoutManager(this.appContext));
        // The adapter receives exactly the entries that NavItems reports as visible at the time
        // initViews runs.
        List<NavItem> items = NavItems.getVisibleItems(this.appContext);
        this.adapter = new NavigationAdapter(this.appContext, items);
        this.adapter.setListener(this.itemListener);
        this.recyclerView.setAdapter(this.adapter);
    }

    /**
     * Returns null until initViews has run on that view.
     */
    public static NavigationAdapter getAdapter(NavigationView view) {
        return view.adapter;
    }

    /**
     * Returns null until a callback has been set.
     */
    public static OnItemPickedListener getItemClickCallback(NavigationView view) {
        return view.itemClickCallback;
    }

    public static Context getAppContext(NavigationView view) {
        return view.appContext;
    }

    /**
     * Replaces any earlier callback, and passing null clears it.
     */
    public void setOnNaviItemClickCallback(OnItemPickedListener callback) {
        this.itemClickCallback = callback;
    }
}
