/*
 * Shows the stored favourite videos in the shared content page. loadItems reads them from the
 * HistoryManager singleton and reports to ContentStats whether the list is empty. onResume checks
 * the shown children against the stored items and reloads when it finds one that is missing or no
 * longer selected. An empty page gets a message whose tinted action text, when tapped, goes
 * through onClick and finishes the activity.
 */
package com.velvovex.mx.videoplayer.content.activity;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.velvovex.mx.videoplayer.R;
import com.velvovex.mx.videoplayer.ContentStats;
import com.velvovex.mx.videoplayer.BaseContentActivity;
import com.velvovex.mx.videoplayer.HistoryManager;
import com.velvovex.mx.videoplayer.VideoDetailItem;

import java.util.Iterator;
import java.util.List;

public class FavoriteActivity
  extends BaseContentActivity
  implements View.OnClickListener
{
  @Override
  protected List<VideoDetailItem> loadItems()
  {
    List<VideoDetailItem> favorites = HistoryManager.getInstance().getFavorites();
    // The stats event gets the emptiness of the same list that is returned, so what is reported
    // matches what the page shows.
    ContentStats.onFavoriteLoaded(this, favorites.isEmpty());
    return favorites;
  }
  
  @Override
  public String getPageId()
  {
    return "Favorite";
  }
  
  @Override
  protected boolean handleClick(View view)
  {
    // Returns false for every view, so this page consumes no clicks of its own.
    return false;
  }
  
  @Override
  protected void initViews()
  {
    super.initViews();
  }
  
  @Override
  public void onClick(View view)
  {
    switch (view.getId())
    {
    case R.id.text_content_empty:
      ContentStats.onFavoriteBack(getApplicationContext());
      finish();
      break;
    default:
      break;
    }
  }
  
  @Override
  protected void onResume()
  {
    super.onResume();
    // Reloads only if at least one child is no longer a stored favourite (the player unmarks its
    // own copy). A null or empty list, or one where every item is still one, keeps the current data.
    if ((this.folder.children != null) && (!this.folder.children.isEmpty()))
    {
      boolean changed = false;
      Iterator<VideoDetailItem> iterator = this.folder.children.iterator();
      while (iterator.hasNext())
      {
        // Each shown child is looked up by its id. A missing item, or one whose selected flag is
        // cleared, ends the scan at the first hit.
        VideoDetailItem stored = HistoryManager.getInstance().findById(iterator.next().id);
        if (stored == null || !stored.selected)
        {
          changed = true;
          break;
        }
      }
      if (changed) {
        // One reload covers any number of changed items, because the loop stops at the first one.
        loadData(true);
      }
    }
  }
  
  @Override
  protected void showEmptyText()
  {
    // Taps on the empty message go through onClick, which finishes the page.
    this.emptyText.setOnClickListener(this);
    // The action string is tinted over its whole length, from 0 to action.length(), and is then
    // appended after the plain message and a space.
    SpannableString action = new SpannableString(getResources().getString(R.string.favorite_empty_action));
	action.setSpan(new ForegroundColorSpan(getResources().getColor(R.dimen.abc_edit_text_inset_top_material)), 0, action.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    this.emptyText.append(getResources().getString(R.string.favorite_empty));
    this.emptyText.append(" ");
    this.emptyText.append(action);
  }
}
