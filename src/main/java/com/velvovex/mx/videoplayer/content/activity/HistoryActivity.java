/*
 * Shows the watch history in the shared content page. loadItems reads it from HistoryManager and
 * reports whether it is empty. Outside edit mode, the right action-bar button clears the stored
 * history and swaps the list for the empty view. initViews and updateEditMode both set that
 * button's icon and visibility, so it stays shown when edit mode changes. An empty page shows a
 * message whose tinted action, when tapped, goes through onClick and finishes the activity.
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

import java.util.List;

public class HistoryActivity
  extends BaseContentActivity
  implements View.OnClickListener
{
  @Override
  protected List<VideoDetailItem> loadItems()
  {
    List<VideoDetailItem> history = HistoryManager.getInstance().getHistory();
    ContentStats.onHistoryLoaded(this, history.isEmpty());
    return history;
  }
  
  @Override
  public String getPageId()
  {
    return "History";
  }
  
  @Override
  protected boolean handleClick(View view)
  {
    boolean handled = false;
    // Clearing happens only when editMode is false. In edit mode the click falls through and the
    // method returns false.
    if ((view.getId() == R.style.Platform_AppCompat_Light) && (!this.editMode))
    {
      // The store is cleared first. The views are then switched directly to the empty state
      // instead of being reloaded.
      HistoryManager.getInstance().clear();
      this.videoList.setVisibility(View.GONE);
      this.emptyView.setVisibility(View.VISIBLE);
      ContentStats.onHistoryClear(this);
      handled = true;
    }
    return handled;
  }
  
  @Override
  protected void initViews()
  {
    super.initViews();
    this.actionBar.setRightIconImage(R.drawable.exo_controls_pause);
    this.actionBar.setRightBtVisible(View.VISIBLE);
  }
  
  @Override
  public void onClick(View view)
  {
    switch (view.getId())
    {
    case R.id.text_content_empty:
      ContentStats.onHistoryBack(getApplicationContext());
      finish();
      break;
    default:
      break;
    }
  }
  
  @Override
  protected void showEmptyText()
  {
    // Two other views are hidden before emptyText is made visible and given this activity as its
    // click listener.
    findViewById(R.style.Base_V21_ThemeOverlay_AppCompat_Dialog).setVisibility(View.GONE);
    findViewById(R.style.Base_Widget_AppCompat_ActionBar_TabText).setVisibility(View.GONE);
    this.emptyText.setVisibility(View.VISIBLE);
    this.emptyText.setOnClickListener(this);
    SpannableString action = new SpannableString(getResources().getString(R.string.history_empty_action));
    action.setSpan(new ForegroundColorSpan(getResources().getColor(R.dimen.abc_edit_text_inset_top_material)), 0, action.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    this.emptyText.append(getResources().getString(R.string.history_empty));
    this.emptyText.append(" ");
    this.emptyText.append(action);
  }
  
  @Override
  public void updateEditMode(boolean enable, VideoDetailItem item)
  {
    super.updateEditMode(enable, item);
    // These are applied again after the super call, so they win over anything set there.
    this.actionBar.setRightIconImage(R.drawable.exo_controls_pause);
    this.actionBar.setRightBtVisible(View.VISIBLE);
  }
}
