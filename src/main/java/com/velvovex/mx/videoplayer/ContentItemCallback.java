/*
 * Turns list events into actions on the host screen. A plain tap starts playback of the whole
 * list, the more button opens a per-item menu popup wired to MenuActionListener, and check changes
 * rewrite the action-bar title.
 */
package com.velvovex.mx.videoplayer;

import com.velvovex.mx.videoplayer.edit.popupview.MenuPopupView;
import com.velvovex.mx.videoplayer.play.PlayActivity;

import java.util.ArrayList;
import java.util.List;

class ContentItemCallback implements AdapterListener {
    final BaseContentActivity host;

    ContentItemCallback(BaseContentActivity host) {
        this.host = host;
    }

    @Override
    public void onItemClick(VideoDetailItem item) {
        // With no adapter or no list, a tap does nothing.
        if (this.host.adapter == null || this.host.adapter.getVideos() == null)
           return;
        List<PlayableItem> medias = new ArrayList();

        // The player gets its own copy of the list, so later changes to the adapter do not alter
        // it.
        medias.addAll(this.host.adapter.getVideos());
        // For example, a page id of "history" becomes "history/item".
        String pageId = this.host.getPageId() + "/" + "item";
        // pos is -1 when item is not in the adapter's list.
        int pos = this.host.adapter.getVideos().indexOf(item);
        PlayActivity.start(this.host, medias, pos, pageId);
    }

    @Override
    public void onMoreClick(VideoDetailItem item) {
        // The keyboard is hidden first, so it does not stay open over the popup.
        InputMethodUtils.hideSoftInput(this.host, this.host.actionBar.getSearchEditText());
        MenuPopupView popupView = new MenuPopupView(this.host, new MenuOperator(this.host.adapter.getVideos(), this.host.getPageId()), item);
        popupView.setTitle(item.fileName);
        PopupFragment fragment = new PopupFragment(popupView);
        fragment.setListener(new MenuActionListener(this, popupView));
        ViewUtils.addFragment(this.host, fragment);
        ListStats.onEvent(this.host, "UF_ContentClickMore", this.host.getPageId());
    }

    @Override
    public void onCheckedChanged(List<String> selectedVideos) {
        // A null or empty selection puts "" into the title; otherwise the title gets the selected
        // count.
        this.host.actionBar.setTitle(this.host.getResources().getString(R.string.edit_title, selectedVideos == null || selectedVideos.isEmpty() ? "" : selectedVideos.size()));
    }
}
