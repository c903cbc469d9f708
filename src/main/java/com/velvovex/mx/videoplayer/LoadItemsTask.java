/*
 * In execute, copies the manager's video items into a fresh list. In callback, builds a
 * PlaylistAdapter over that list, puts it on the view's RecyclerView, shows it and attaches the
 * selection listener.
 */
package com.velvovex.mx.videoplayer;

import android.view.View;

import com.velvovex.mx.videoplayer.play.control.PlayAwaitView;

import java.util.ArrayList;
import java.util.List;

public class LoadItemsTask extends BackgroundTask {
    List<PlayableItem> items;
    final PlayAwaitView owner;

    public LoadItemsTask(PlayAwaitView view) {
        this.owner = view;
    }

    @Override
    public void execute() {
        List<VideoDetailItem> loadItems = PlayAwaitView.getManager(this.owner).getVideoItems();
        // The adapter and AwaitItemSelectListener both read this new list through the task.
        this.items = new ArrayList<>();
        this.items.addAll(loadItems);
    }

    @Override
    public void callback(Exception e) {
        // e is not read here; if items stayed null, the adapter shows zero rows. Layout type 1
        // selects the await row layout.
        PlaylistAdapter adapter = new PlaylistAdapter(PlayAwaitView.getHostContext(this.owner), this.items, 1);
        PlayAwaitView.getRecyclerView(this.owner).setAdapter(adapter);
        PlayAwaitView.getRecyclerView(this.owner).setVisibility(View.VISIBLE);
        adapter.setListener(new AwaitItemSelectListener(this));
    }
}
