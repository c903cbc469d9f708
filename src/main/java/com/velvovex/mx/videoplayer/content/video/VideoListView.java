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
import com.velvovex.mx.videoplayer.ToolbarScrollListener;
import com.velvovex.mx.videoplayer.FolderClickListener;
import com.velvovex.mx.videoplayer.AddClickListener;
import com.velvovex.mx.videoplayer.VideoDetailItem;
import com.velvovex.mx.videoplayer.ListLayoutManager;
import com.velvovex.mx.videoplayer.ItemTouchCallback;
import com.velvovex.mx.videoplayer.ScrollCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView with emptyView laid over it. emptyView starts with a negative top margin equal to
 * its own height, placing it above the visible area.
 */
public class VideoListView
  extends FrameLayout
{
  private com.velvovex.mx.videoplayer.ContentVideoAdapter adapter;
  private View anchorView;
  private View emptyView;
  private Context context;
  private String folderId;
  private List<VideoDetailItem> items = new ArrayList<>();
  private int layoutType = 0;
  private boolean pendingLayout = true;
  private RecyclerView recyclerView;
  private ScrollCallback scrollListener = new ToolbarScrollListener(this);
  private ItemTouchCallback touchListener = new FolderClickListener(this);
  private View.OnClickListener emptyClickListener = new AddClickListener(this);
  
  public VideoListView(Context paramContext)
  {
    super(paramContext);
    init(paramContext);
  }
  
  public VideoListView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    init(paramContext);
  }
  
  public VideoListView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
    init(paramContext);
  }
  
  private void init(Context paramContext)
  {
    this.context = paramContext;
    this.recyclerView = new RecyclerView(paramContext);
    addView(this.recyclerView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    this.adapter = new com.velvovex.mx.videoplayer.ContentVideoAdapter(this.context);
    this.adapter.setVideos(this.items);
    this.recyclerView.setAdapter(this.adapter);
    this.recyclerView.addOnScrollListener(this.scrollListener);
    this.recyclerView.addOnChildAttachStateChangeListener(this.touchListener);
    this.emptyView = LayoutInflater.from(paramContext).inflate( R.layout.view_list_search, null);
    FrameLayout.LayoutParams localLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.list_search_height));
    // Height and negative margin use the same dimension, so the view ends exactly at the top edge.
    localLayoutParams.topMargin = (-1 * getResources().getDimensionPixelSize(R.dimen.list_search_height));
    addView(this.emptyView, localLayoutParams);
    this.emptyView.setOnClickListener(this.emptyClickListener);
  }
  
  // True when the rows, less the header height, are taller than this view.
  private boolean isContentOverflowing()
  {
    // False when there are no items, the header is hidden, or the view is not measured yet. Layout
    // 1 counts two items per row: 5 items give 3 rows.
    boolean bool = false;
    if ((getItemCount() != 0) && (this.adapter.isHeaderVisible()))
    {
      int i = getMeasuredHeight();
      if (i != 0)
      {
        int k;
        if (this.layoutType == 0) {
          k = getResources().getDimensionPixelSize(R.string.abc_action_mode_done);
        } else {
          k = getResources().getDimensionPixelSize(R.string.create_calendar_title);
        }
        int j = getResources().getDimensionPixelSize(R.dimen.list_search_height);
        int m = getItemCount();
        if (this.layoutType == 1) {
          m = (int)Math.ceil(m / 2.0D);
        }
        // Example: row 120 px, 10 rows, header 60 px, view 1000 px. 1200 - 60 = 1140 > 1000, so
        // true.
        bool = k * m - j > i;
      }
    }
    return bool;
  }
  
  private void setSearchViewVisible(boolean paramBoolean)
  {
    if (paramBoolean)
    {
      // Repositions only when not already visible, so a shown view is not moved. It uses the
      // measured height, not the dimension.
      if (this.emptyView.getVisibility() != VISIBLE)
      {
        FrameLayout.LayoutParams localLayoutParams = (FrameLayout.LayoutParams)this.emptyView.getLayoutParams();
        localLayoutParams.topMargin = (-1 * this.emptyView.getMeasuredHeight());
        this.emptyView.setLayoutParams(localLayoutParams);
        this.emptyView.setVisibility(VISIBLE);
      }
    }
    else {
      this.emptyView.setVisibility(GONE);
    }
  }
  
  private void showEmptyViewBelowAnchor()
  {
    // No-op without an anchor or when already visible.
    if ((this.anchorView == null) || (this.emptyView.getVisibility() == VISIBLE)) {
      return;
    }
    FrameLayout.LayoutParams localLayoutParams = (FrameLayout.LayoutParams)this.emptyView.getLayoutParams();
    // The bottom of emptyView lines up with the anchor's bottom.
    localLayoutParams.topMargin = (this.anchorView.getBottom() - this.emptyView.getMeasuredHeight());
    this.emptyView.setLayoutParams(localLayoutParams);
    this.emptyView.setVisibility(VISIBLE);
  }
  
  private void updateScrollPosition()
  {
    // The header is turned off only once the view has a height. At height 0 the choice waits for
    // the first onMeasure.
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
    return this.items == null ? 0 : this.items.size();
  }
  
  public String getFolderId()
  {
    return this.folderId;
  }
  
  public void hideEmptyView()
  {
    this.emptyView.setVisibility(GONE);
  }
  
  @Override
  protected void onMeasure(int paramInt1, int paramInt2)
  {
    super.onMeasure(paramInt1, paramInt2);
    // Runs once, on the first measure. A setData call before that saw a zero height and could not
    // decide on the header.
    if (this.pendingLayout)
    {
      this.pendingLayout = false;
      updateScrollPosition();
    }
  }
  
  public void setData(VideoDetailItem paramVideoDetailItem, int paramInt)
  {
    setData(paramVideoDetailItem, paramInt, false);
  }
  
  public void setData(VideoDetailItem paramVideoDetailItem, int paramInt, boolean paramBoolean)
  {
    // A null item leaves the current data, folder id and layout unchanged.
    if (paramVideoDetailItem == null) {
      return;
    }
    this.folderId = paramVideoDetailItem.id;
    // Fills the same list the adapter was given in init, so the adapter sees the new items.
    // children must be non-null.
    this.items.clear();
    this.items.addAll(paramVideoDetailItem.children);
    // The header flag must be set before updateScrollPosition, which may turn it off again.
    // Refresh comes last.
    this.adapter.setShowHeader(paramBoolean);
    setLayoutType(paramInt);
    updateScrollPosition();
    this.adapter.notifyDataSetChanged();
  }
  
  public void setLayoutType(int paramInt)
  {
    this.layoutType = paramInt;
    this.adapter.setViewType(paramInt);
    // Types other than 0 and 1 keep the old layout manager, though layoutType and the adapter view
    // type still change.
    if (paramInt == 0)
    {
      ListLayoutManager localListLayoutManager = new ListLayoutManager(this.context);
      localListLayoutManager.setOrientation(ListLayoutManager.VERTICAL);
      this.recyclerView.setLayoutManager(localListLayoutManager);
    }
    else if (paramInt == 1)
    {
      // Two columns, matching the ceil(m / 2) row count in isContentOverflowing.
      GridLayoutManager localGridLayoutManager = new GridLayoutManager(this.context, 2);
      localGridLayoutManager.setSpanSizeLookup(new GridSpanSizeLookup(this, localGridLayoutManager));
      this.recyclerView.setLayoutManager(localGridLayoutManager);
    }
  }
  
  public void setListener(AdapterListener paramAdapterListener)
  {
    this.adapter.setListener(paramAdapterListener);
  }
  
  public void updateData(boolean paramBoolean, VideoDetailItem paramVideoDetailItem)
  {
    this.adapter.setCheckMode(paramBoolean);
    this.adapter.setCheckedItem(paramVideoDetailItem);
    this.adapter.notifyDataSetChanged();
    // emptyView shows only when check mode is off.
    setSearchViewVisible(paramBoolean ^ true);
  }
  

	public static View emptyViewOf(VideoListView viewListView){ 
		return viewListView.emptyView;
	}
	
	public static Context contextOf(VideoListView viewListView){
		return viewListView.context;
	}
	
	public static ContentVideoAdapter adapterOf(VideoListView viewListView){
		return viewListView.adapter;
	}
	
	public static List itemsOf(VideoListView viewListView){
		return viewListView.items;
	}
	
	public static void refreshEmptyView(VideoListView viewListView){
		viewListView.showEmptyViewBelowAnchor();
	}
	
	public static void applySearchViewVisible(VideoListView viewListView, boolean b){
		viewListView.setSearchViewVisible( b);
	}
	
	public static View setAnchorView(VideoListView viewListView, View o){
		 viewListView.anchorView = o;
		return o;
	}

}
