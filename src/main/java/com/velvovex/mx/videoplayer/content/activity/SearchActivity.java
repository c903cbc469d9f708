/*
 * Filters the current folder's children by a typed query. initViews puts the action bar into
 * search mode and attaches a SearchTextWatcher. The static search(activity, query) forwards to the
 * synchronized private search. For an empty query it shows every child at once. For any other
 * query it cancels the previous SearchItemsTask and schedules a new one through TaskScheduler.
 */
package com.velvovex.mx.videoplayer.content.activity;

import android.text.TextUtils;
import android.view.View;

import com.velvovex.mx.videoplayer.R;
import com.velvovex.mx.videoplayer.StoredSettings;
import com.velvovex.mx.videoplayer.BackgroundTask;
import com.velvovex.mx.videoplayer.BaseContentActivity;
import com.velvovex.mx.videoplayer.SearchTextWatcher;
import com.velvovex.mx.videoplayer.SearchItemsTask;
import com.velvovex.mx.videoplayer.TaskScheduler;
import com.velvovex.mx.videoplayer.VideoDetailItem;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity
  extends BaseContentActivity
{
  /**
   * Holds the latest search task, so the next non-empty query can cancel it before it is replaced.
   */
  protected BackgroundTask searchTask;
  
  /**
   * query must be non-null. A null children list does nothing. An empty query shows all
   * children at once. Any other query goes to a background task that fills results.
   */
  private synchronized void search(String query)
  {
    // Lower-cased with the default locale before the emptiness test. A null query throws here.
    query = query.toLowerCase();
    ArrayList<VideoDetailItem> children = this.folder.children;
    List<VideoDetailItem> results = new ArrayList<>();
    if (children != null)
    {
      if (TextUtils.isEmpty(query))
      {
        results.clear();
        results.addAll(children);
        // A new parent item wraps a copy of the children, so setData never receives the activity's
        // own list.
        VideoDetailItem parent = new VideoDetailItem();
        parent.children = (ArrayList) results;
        this.videoList.setData(parent, StoredSettings.getMainPageLayoutType());
      }
      else
      {
        if ((this.searchTask != null) && (!this.searchTask.isCancelled())) {
          this.searchTask.cancel(true);
        }
        // results is still empty at this point and is passed to the task to fill.
        this.searchTask = new SearchItemsTask(this, children, query, results);
        TaskScheduler.schedule(this.searchTask);
      }
    }
  }
  
  /**
   * Static entry point to the private search, callable from outside this class.
   */
  public static void search(SearchActivity activity, String query)
  {
    activity.search(query);
  }
  
  @Override
  protected List<VideoDetailItem> loadItems()
  {
    // Returns the folder's children unchanged; nothing is filtered at load time.
    return this.folder.children;
  }
  
  @Override
  public String getPageId()
  {
    return "Search";
  }
  
  @Override
  protected boolean handleClick(View view)
  {
    boolean handled;
    if ((view.getId() == R.style.Platform_AppCompat_Light) && (!this.editMode))
    {
      // Outside edit mode, this button empties the search text.
      this.actionBar.setSearchText("");
      handled = true;
    }
    else
    {
      handled = false;
    }
    return handled;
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
