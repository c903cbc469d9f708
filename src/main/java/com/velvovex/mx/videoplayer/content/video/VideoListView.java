/*
 * Hosts a RecyclerView of video items together with a search bar view inside a FrameLayout.
 * setData copies a folder's children into the list the adapter was given in init, picks a list or
 * two-column grid layout, and then decides whether to scroll or drop the header. The first
 * onMeasure repeats that decision once a height exists. The search bar starts hidden above the top
 * by a negative margin. updateData, hideSearchView and the static helpers show or hide it, and
 * those helpers also expose private state to other classes.
 */
package com.velvovex.mx.videoplayer.content.video;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.velvovex.mx.videoplayer.R;
import com.velvovex.mx.videoplayer.ContentVideoAdapter;
import com.velvovex.mx.videoplayer.AdapterListener;
import com.velvovex.mx.videoplayer.GridSpanSizeLookup;
import com.velvovex.mx.videoplayer.SearchViewScrollListener;
import com.velvovex.mx.videoplayer.FolderHeaderAttachListener;
import com.velvovex.mx.videoplayer.SearchClickListener;
import com.velvovex.mx.videoplayer.VideoDetailItem;
import com.velvovex.mx.videoplayer.ListLayoutManager;
import com.velvovex.mx.videoplayer.ChildAttachCallback;
import com.velvovex.mx.videoplayer.ScrollCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView with searchView laid over it. searchView starts with a negative top margin equal to
 * its own height, placing it above the visible area.
 */
public class VideoListView
  extends FrameLayout
{
  /**
   * Created once in init and given the items list itself, so later changes to items reach it once
   * notifyDataSetChanged is called.
   */
  private ContentVideoAdapter adapter;
  private View anchorView;
  private View searchView;
  private Context context;
  /**
   * Id of the folder last passed to setData; null until that call.
   */
  private String folderId;
  /**
   * This list object is never replaced, only cleared and refilled, because the adapter keeps a
   * reference to it.
   */
  private List<VideoDetailItem> items = new ArrayList<>();
  /**
   * 0 selects a vertical list and 1 a two-column grid. Any other value changes the adapter view
   * type but keeps whatever layout manager was set before.
   */
  private int layoutType = 0;
  /**
   * True until the first onMeasure, which runs updateScrollPosition once, after a height is known.
   */
  private boolean pendingLayout = true;
  private RecyclerView recyclerView;
  /**
   * These field initializers run before the constructor body, so the listeners already exist when
   * init attaches them.
   */
  private ScrollCallback scrollListener = new SearchViewScrollListener(this);
  private ChildAttachCallback touchListener = new FolderHeaderAttachListener(this);
  private View.OnClickListener searchClickListener = new SearchClickListener(this);
  
  public VideoListView(Context context)
  {
    super(context);
    // All three constructors share init, so the view is built the same way from code or from XML.
    init(context);
  }
  
  public VideoListView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    init(context);
  }
  
  public VideoListView(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
    init(context);
  }
  
  private void init(Context context)
  {
    this.context = context;
    this.recyclerView = new RecyclerView(context);
    addView(this.recyclerView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    this.adapter = new ContentVideoAdapter(this.context);
    this.adapter.setVideos(this.items);
    this.recyclerView.setAdapter(this.adapter);
    this.recyclerView.addOnScrollListener(this.scrollListener);
    this.recyclerView.addOnChildAttachStateChangeListener(this.touchListener);
    // Inflated without a parent; its layout params come from the addView call below.
    this.searchView = LayoutInflater.from(context).inflate( R.layout.view_list_search, null);
    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.list_search_height));
    params.topMargin = (-1 * getResources().getDimensionPixelSize(R.dimen.list_search_height));
    addView(this.searchView, params);
    this.searchView.setOnClickListener(this.searchClickListener);
  }
  
  // True when the rows, less the header height, are taller than this view.
  private boolean isContentOverflowing()
  {
    boolean overflowing = false;
    // An empty list, or a hidden header, always gives false.
    if ((getItemCount() != 0) && (this.adapter.isHeaderVisible()))
    {
      int height = getMeasuredHeight();
      // Before measuring the height is 0, which also gives false.
      if (height != 0)
      {
        int rowHeight;
        if (this.layoutType == 0) {
          rowHeight = getResources().getDimensionPixelSize(R.string.abc_action_mode_done);
        } else {
          rowHeight = getResources().getDimensionPixelSize(R.string.create_calendar_title);
        }
        int headerHeight = getResources().getDimensionPixelSize(R.dimen.list_search_height);
        int rows = getItemCount();
        // In the grid two items share a row. For example, 5 items give ceil(5 / 2.0) = 3 rows.
        if (this.layoutType == 1) {
          rows = (int)Math.ceil(rows / 2.0D);
        }
        // Example: rowHeight 100, 5 rows, headerHeight 50 and height 400 give 500 - 50 = 450,
        // which is more than 400, so the result is true.
        overflowing = rowHeight * rows - headerHeight > height;
      }
    }
    return overflowing;
  }
  
  private void setSearchViewVisible(boolean visible)
  {
    if (visible)
    {
      if (this.searchView.getVisibility() != VISIBLE)
      {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)this.searchView.getLayoutParams();
        // The margin is reset from the measured height every time the view is shown, so it
        // reappears at the same offset above the top.
        params.topMargin = (-1 * this.searchView.getMeasuredHeight());
        this.searchView.setLayoutParams(params);
        this.searchView.setVisibility(VISIBLE);
      }
    }
    else {
      this.searchView.setVisibility(GONE);
    }
  }
  
  private void showSearchViewBelowAnchor()
  {
    // Does nothing when no anchor is set or the search view is already visible.
    if ((this.anchorView == null) || (this.searchView.getVisibility() == VISIBLE)) {
      return;
    }
    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)this.searchView.getLayoutParams();
    // The bottom of searchView lines up with the anchor's bottom.
    params.topMargin = (this.anchorView.getBottom() - this.searchView.getMeasuredHeight());
    this.searchView.setLayoutParams(params);
    this.searchView.setVisibility(VISIBLE);
  }
  
  private void updateScrollPosition()
  {
    // When the rows overflow, the list starts at position 1 instead of 0. Otherwise, once
    // measured, the header is turned off. A zero height changes nothing here, which leaves the
    // decision to the first onMeasure.
    if (isContentOverflowing()) {
	  	this.recyclerView.scrollToPosition(1);
      
    } else if (getMeasuredHeight() != 0) {
      this.adapter.setShowHeader(false);
    }
  }
  
  public ContentVideoAdapter getAdapter()
  {
    return this.adapter;
  }
  
  public int getItemCount()
  {
    // A null list counts as 0 items.
    return this.items == null ? 0 : this.items.size();
  }
  
  public String getFolderId()
  {
    return this.folderId;
  }
  
  public void hideSearchView()
  {
    this.searchView.setVisibility(GONE);
  }
  
  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // The flag is cleared first, so this runs on the first measure pass only.
    if (this.pendingLayout)
    {
      this.pendingLayout = false;
      updateScrollPosition();
    }
  }
  
  public void setData(VideoDetailItem folder, int layoutType)
  {
    setData(folder, layoutType, false);
  }
  
  public void setData(VideoDetailItem folder, int layoutType, boolean showHeader)
  {
    // A null folder is ignored and the previous data stays shown.
    if (folder == null) {
      return;
    }
    this.folderId = folder.id;
    this.items.clear();
    // folder.children must not be null, since ArrayList.addAll throws NullPointerException on a
    // null collection.
    this.items.addAll(folder.children);
    // The header flag and layoutType are set before updateScrollPosition, because
    // isContentOverflowing reads both.
    this.adapter.setShowHeader(showHeader);
    setLayoutType(layoutType);
    updateScrollPosition();
    // Notifies the adapter only after the list, header and layout are all in place.
    this.adapter.notifyDataSetChanged();
  }
  
  public void setLayoutType(int layoutType)
  {
    this.layoutType = layoutType;
    this.adapter.setViewType(layoutType);
    if (layoutType == 0)
    {
      // A new layout manager is created on every call, even when the type is unchanged.
      ListLayoutManager layoutManager = new ListLayoutManager(this.context);
      layoutManager.setOrientation(ListLayoutManager.VERTICAL);
      this.recyclerView.setLayoutManager(layoutManager);
    }
    else if (layoutType == 1)
    {
      // Two columns, matching the ceil(rows / 2) row count in isContentOverflowing.
      GridLayoutManager layoutManager = new GridLayoutManager(this.context, 2);
      layoutManager.setSpanSizeLookup(new GridSpanSizeLookup(this, layoutManager));
      this.recyclerView.setLayoutManager(layoutManager);
    }
  }
  
  public void setListener(AdapterListener listener)
  {
    this.adapter.setListener(listener);
  }
  
  public void updateData(boolean checkMode, VideoDetailItem checkedItem)
  {
    // Check mode and the checked item are passed to the adapter before it redraws.
    this.adapter.setCheckMode(checkMode);
    this.adapter.setCheckedItem(checkedItem);
    this.adapter.notifyDataSetChanged();
    // searchView shows only when check mode is off.
    setSearchViewVisible(!checkMode);
  }
  

	/**
	 * Static accessors that hand private fields to other classes.
	 */
	public static View searchViewOf(VideoListView listView){ 
		return listView.searchView;
	}
	
	public static Context contextOf(VideoListView listView){
		return listView.context;
	}
	
	public static ContentVideoAdapter adapterOf(VideoListView listView){
		return listView.adapter;
	}
	
	public static List itemsOf(VideoListView listView){
		return listView.items;
	}
	
	public static void refreshSearchView(VideoListView listView){
		listView.showSearchViewBelowAnchor();
	}
	
	public static void applySearchViewVisible(VideoListView listView, boolean visible){
		listView.setSearchViewVisible(visible);
	}
	
	/**
	 * Stores the anchor that showSearchViewBelowAnchor aligns to and returns the same view.
	 */
	public static View setAnchorView(VideoListView listView, View anchorView){
		 listView.anchorView = anchorView;
		return anchorView;
	}

}
