package com.velvovex.mx.videoplayer.content.activity;

import android.text.TextUtils;
import android.view.View;

import com.velvovex.mx.videoplayer.R;
import com.velvovex.mx.videoplayer.AppSettings2;
import com.velvovex.mx.videoplayer.BackgroundTask;
import com.velvovex.mx.videoplayer.BaseContentFragment;
import com.velvovex.mx.videoplayer.SearchTextWatcher;
import com.velvovex.mx.videoplayer.SearchItemsTask;
import com.velvovex.mx.videoplayer.TaskScheduler;
import com.velvovex.mx.videoplayer.VideoDetailItem;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity
  extends BaseContentFragment
{
  protected BackgroundTask searchTask;
  
  /**
   * paramString must be non-null. A null children list does nothing. An empty query shows all
   * children at once. Any other query goes to a background task that fills localArrayList.
   */
  private synchronized void search(String paramString)
  {
    paramString = paramString.toLowerCase();
    ArrayList<VideoDetailItem> localList = this.folder.children;
    List<VideoDetailItem> localArrayList = new ArrayList<>();
    if (localList != null)
    {
      if (TextUtils.isEmpty(paramString))
      {
        localArrayList.clear();
        localArrayList.addAll(localList);
        VideoDetailItem localVideoDetailItem = new VideoDetailItem();
        // setData takes a parent item, so the copy is wrapped in a new item with no id.
        localVideoDetailItem.children = (ArrayList) localArrayList;
        this.videoList.setData(localVideoDetailItem, AppSettings2.getMainPageLayoutType());
      }
      else
      {
        // Cancels the previous task before scheduling another, so only the newest query has a live
        // task.
        if ((this.searchTask != null) && (!this.searchTask.isCancelled())) {
          this.searchTask.cancel(true);
        }
        this.searchTask = new SearchItemsTask(this, localList, paramString, localArrayList);
        TaskScheduler.schedule(this.searchTask);
      }
    }
  }
  
  /**
   * Static route into the private synchronized search.
   */
  public static void search(SearchActivity paramSearchActivity, String paramString)
  {
    paramSearchActivity.search(paramString);
  }
  
  @Override
  protected List<VideoDetailItem> loadItems()
  {
    // Searching filters whatever the folder already holds. This returns that same list.
    return this.folder.children;
  }
  
  @Override
  public String getPageId()
  {
    return "Search";
  }
  
  @Override
  protected boolean handleClick(View paramView)
  {
    boolean bool;
    if ((paramView.getId() == R.style.Platform_AppCompat_Light) && (!this.editMode))
    {
      // Only empties the search text. The page's items are left untouched.
      this.actionBar.setSearchText("");
      bool = true;
    }
    else
    {
      bool = false;
    }
    return bool;
  }
  
  @Override
  protected void initViews()
  {
    super.initViews();
    this.actionBar.setSearchMode();
    this.actionBar.setSearchTextWatcher(new SearchTextWatcher(this));
  }
  
  @Override
  protected void showEmptyText() {}
}
