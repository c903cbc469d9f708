/*
 * Filters a video list by file name on a search screen. execute collects the matches into
 * searchResult, and callback copies them into the caller's results list and shows them under a new
 * parent item.
 */
package com.velvovex.mx.videoplayer;

import android.text.TextUtils;

import com.velvovex.mx.videoplayer.content.activity.SearchActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SearchItemsTask extends BackgroundTask {
    final SearchActivity activity;
    final List source;
    final String query;
    final List results;
    List<VideoDetailItem> searchResult = new ArrayList<VideoDetailItem>();

    public SearchItemsTask(SearchActivity activity, List source, String searchQuery, List results) {
        this.activity = activity;
        this.source = source;
        this.query = searchQuery;
        this.results = results;
    }

    @Override
    public void execute() {
        for (Iterator iterator = this.source.iterator(); iterator.hasNext(); ) {
            VideoDetailItem item = (VideoDetailItem) iterator.next();
            // Names are lowered before contains, so the query is compared with lower-case text;
            // items with an empty name never match.
            if (!TextUtils.isEmpty(item.fileName) && item.fileName.toLowerCase().contains(this.query))
                this.searchResult.add(item);
        }
    }

    @Override
    public void callback(Exception error) {
        // The caller's list is emptied and refilled, so the caller keeps the same list object,
        // which now holds only the new matches.
        this.results.clear();
        this.results.addAll(this.searchResult);
        VideoDetailItem parent = new VideoDetailItem();
        // This cast requires that the caller passes an ArrayList as results.
        parent.children = (ArrayList) this.results;
        this.activity.videoList.setData(parent, StoredSettings.getMainPageLayoutType());
    }
}
