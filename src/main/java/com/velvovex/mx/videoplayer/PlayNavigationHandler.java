/*
 * Dispatches the numbered commands that the navigation listeners post to PlayNavigationView's
 * handler. Most cases first check the shared PlayStatus (idle, playing or paused), the control
 * bar's lock and a PlayerSettings flag, and drop the message when a check fails; several then
 * report to PlayEventReporter. Gesture and seek cases are ignored while the bar is locked, while
 * finish, favorite, item choice, subtitle, caption style and lock toggling skip the status check.
 * The payload type in msg.obj depends on the code, and a mismatched object fails with
 * ClassCastException.
 */
package com.velvovex.mx.videoplayer;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.velvovex.mx.videoplayer.play.control.PlayNavigationView;

import java.util.List;

public class PlayNavigationHandler extends Handler
{
  final PlayNavigationView view;

  public PlayNavigationHandler(PlayNavigationView view)
  {
    this.view = view;
  }

  @Override
  public void handleMessage(Message msg)
  {
    switch (msg.what)
    {
    default:
      break;
    // Auto-hide target: the index and seek listeners post it 4000 ms out, and a paused player
    // keeps its controls.
    case 0:
      if (!PlayNavigationView.getPlayStatus(view).isPaused())
      {
        PlayNavigationView.setControlsVisible(view, false);
      }
      break;
    case 1:
      if (!PlayNavigationView.getPlayStatus(view).isPaused())
      {
        PlayNavigationView.hideHints(view);
      }
      break;
    case 2:
      // Needs playing, the double-tap setting and an unlocked bar.
      if ((PlayNavigationView.getPlayStatus(view).isPlaying()) && (PlayerSettings.isDoubleTapEnabled()) && (!PlayNavigationView.getControlBar(view).isLocked()))
      {
        PlayNavigationView.togglePlayback(view);
      }
      break;
    case 3:
      // Brightness and volume need only not-paused, so they also run while idle, unlike the
      // progress gesture, which needs playing.
      if ((!PlayNavigationView.getPlayStatus(view).isPaused()) && (!PlayNavigationView.getControlBar(view).isLocked()))
      {
        PlayNavigationView.getGestureView(view).adjustBrightness((GestureInfo)msg.obj);
      }
      break;
    case 4:
      if ((!PlayNavigationView.getPlayStatus(view).isPaused()) && (!PlayNavigationView.getControlBar(view).isLocked()))
      {
        PlayNavigationView.getGestureView(view).adjustVolume((GestureInfo)msg.obj);
      }
      break;
    case 5:
      if ((PlayNavigationView.getPlayStatus(view).isPlaying()) && (!PlayNavigationView.getControlBar(view).isLocked()))
      {
        PlayNavigationView.getGestureView(view).adjustProgress((GestureInfo)msg.obj);
      }
      break;
    case 6:
      // Gesture seek: msg.obj is a position in the same units as getDuration, and the report gets
      // a percentage, e.g. 30000 of 120000 gives 25.
      if ((PlayNavigationView.getPlayStatus(view).isPlaying()) && (!PlayNavigationView.getControlBar(view).isLocked()) && (PlayerSettings.isSeekGestureEnabled()))
      {
        Integer progress = (Integer)msg.obj;
        PlayNavigationView.seekTo(view, progress.intValue());
        PlayEventReporter.reportSeek(PlayNavigationView.getViewContext(view), (int)(progress.intValue() * 100.0F / PlayNavigationView.getDuration(view)));
      }
      break;
    case 7:
      // Zoom needs playing, the hint-gesture setting, an unlocked bar and a current item; the
      // scale controller turns the gesture position into the zoom value.
      if ((!PlayNavigationView.getPlayStatus(view).isPlaying()) || (!PlayerSettings.isHintGestureEnabled()) || (PlayNavigationView.getControlBar(view).isLocked()) || (PlayNavigationView.getCurrentItem(view) == null))
        break;
      PlayNavigationView.getGestureView(view).adjustZoom(PlayNavigationView.getScaleController(view).zoom(((GestureInfo)msg.obj).position));
      break;
    case 8:
      if (PlayNavigationView.getPlayStatus(view).isPlaying())
      {
        PlayNavigationView.togglePlayback(view);
      }
      break;
    case 9:
      if (PlayNavigationView.getPlayStatus(view).isPlaying())
      {
        PlayNavigationView.playPrevious(view);
      }
      break;
    case 10:
      if (PlayNavigationView.getPlayStatus(view).isPlaying())
      {
        PlayNavigationView.playNext(view);
      }
      break;
    case 11:
      // Seek-bar release from PlaySeekBarListener; the same as the gesture seek but without the
      // seek-gesture setting check.
      if ((PlayNavigationView.getPlayStatus(view).isPlaying()) && (!PlayNavigationView.getControlBar(view).isLocked()))
      {
        Integer progress = (Integer)msg.obj;
        PlayNavigationView.seekTo(view, progress.intValue());
        PlayEventReporter.reportSeek(PlayNavigationView.getViewContext(view), (int)(progress.intValue() * 100.0F / PlayNavigationView.getDuration(view)));
      }
      break;
    case 12:
      if (!PlayNavigationView.getPlayStatus(view).isPlaying())
        break;
      VideoDetailItem item = PlayNavigationView.getCurrentItem(view);
      // Flips hisPlayFlag: 1 becomes 0 and any other value becomes 1, so the toast shows stretch
      // for 1 and fit for 0.
      item.hisPlayFlag = (PlayNavigationView.getCurrentItem(view).hisPlayFlag == 1 ? 0 : 1);
      PlayNavigationView.getScaleController(view).layoutVideo(item);
      PlayNavigationView.getControlBar(view).setAspectMode(item.hisPlayFlag);
      Toast.makeText(PlayNavigationView.getViewContext(view), item.hisPlayFlag == 1 ? R.string.play_aspect_stretch : R.string.play_aspect_fit, Toast.LENGTH_SHORT).show();
      PlayEventReporter.reportPlayFlag(PlayNavigationView.getViewContext(view), item.hisPlayFlag);
      break;
    case 13:
      if (PlayNavigationView.getPlayStatus(view).isPlaying())
      {
        PlayNavigationView.toggleEyeProtect(view);
      }
      break;
    case 14:
      PlayNavigationView.finishPlayer(view);
      break;
    case 15:
      // The item is saved whatever toggleFavorite returns; only the report carries the result.
      boolean succ = PlayNavigationView.getControlBar(view).toggleFavorite(PlayNavigationView.getCurrentItem(view));
      PlayNavigationView.saveItem(view, PlayNavigationView.getCurrentItem(view));
      PlayEventReporter.reportItemUpdate(PlayNavigationView.getViewContext(view), succ);
      break;
    case 16:
      // Cases 16, 18 and 19 hide the controls unless paused, then open the item list or a slide
      // panel page.
      if (!PlayNavigationView.getPlayStatus(view).isPaused())
      {
        PlayNavigationView.setControlsVisible(view, false);
      }
      PlayNavigationView.showItemList(view);
      break;
    case 17:
      int selectedIndex = ((Integer)msg.obj).intValue();
      // The index comes from PlayNavigationCommandsImpl; with 5 items, -1, 5 and the current queue
      // index are all ignored.
      if ((selectedIndex < 0) || (selectedIndex >= PlayNavigationView.getItems(view).size()) || (selectedIndex == PlayNavigationView.getPlayQueue(view).getIndex()))
        break;
      PlayNavigationView.playItem(view, PlayNavigationView.getItems(view).get(selectedIndex));
      PlayEventReporter.reportItemSelected(PlayNavigationView.getViewContext(view), selectedIndex);
      break;
    case 18:
      if (!PlayNavigationView.getPlayStatus(view).isPaused())
      {
        PlayNavigationView.setControlsVisible(view, false);
      }
      PlayNavigationView.getSlidePanel(view).showPage(1);
      PlayEventReporter.reportFirstPage(PlayNavigationView.getViewContext(view));
      break;
    case 19:
      if (!PlayNavigationView.getPlayStatus(view).isPaused())
      {
        PlayNavigationView.setControlsVisible(view, false);
      }
      PlayNavigationView.getSlidePanel(view).showPage(2);
      PlayEventReporter.reportSecondPage(PlayNavigationView.getViewContext(view));
      break;
    case 20:
      boolean isCheck = ((Boolean)msg.obj).booleanValue();
      SubtitleSettings.setSubtitleOpen(isCheck);
      PlayNavigationView.reloadCaption(view, PlayNavigationView.getCurrentItem(view));
      PlayEventReporter.reportSubtitleToggle(PlayNavigationView.getViewContext(view), isCheck);
      break;
    case 21:
      SubtitleStyle state = (SubtitleStyle)msg.obj;
      SubtitleSettings.saveCaptionStyle(state);
      PlayNavigationView.getCaptionView(view).refresh();
      PlayNavigationView.applyCaptionStyle(view);
      PlayEventReporter.reportCaptionStyle(PlayNavigationView.getViewContext(view), state);
      break;
    case 22:
      // Cases 22 to 24 come from PlayNavigationPlaylistDispatcher and act only while paused; 24
      // carries the list in obj and the initial selection in arg1.
      if (PlayNavigationView.getPlayStatus(view).isPaused())
      {
        PlayNavigationView.playItem(view, PlayNavigationView.getCurrentItem(view));
        PlayEventReporter.reportAwaitReplay(PlayNavigationView.getViewContext(view));
      }
      break;
    case 23:
      if ((PlayNavigationView.getPlayStatus(view).isPaused()))
      {
        PlayNavigationView.playNext(view);
        PlayEventReporter.reportAwaitNext(PlayNavigationView.getViewContext(view));
      }
      break;
    case 24:
      if ((PlayNavigationView.getPlayStatus(view).isPaused()))
      {
        view.showAwaitList((List)msg.obj, msg.arg1);
      }
      break;
    case 25:
      if (PlayNavigationView.getPlayStatus(view).isPlaying())
      {
        PlayNavigationView.captureFrame(view);
      }
      break;
    case 26:
      // The lock toggles in any state and gates the gesture and seek cases above; as the last case
      // it needs no break.
      boolean enabled = PlayNavigationView.getControlBar(view).toggleLock();
      PlayEventReporter.reportModeToggle(PlayNavigationView.getViewContext(view), enabled);
    }

    // Logged for every code, unknown ones included, since default only breaks out of the switch.
    AppLog.debug("UI.PlayNavigationView", "handleMessage: type " + msg.what);
  }
}
