package com.velvovex.mx.videoplayer;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.velvovex.mx.videoplayer.content.video.VideoListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Pages of the main list: page 0 holds all videos, then one page per folder; rows are sorted by the
 * chosen comparator and laid out as a list (0) or a grid (1).
 */
public class VideoPagerAdapter extends PagerAdapter {
    /** Id of page 0, which lists the videos of every folder. */
    static final String ALL_ID = "all";

    private final Context context;
    /** Page 0's item (no children of its own), then the folders. */
    private final List<VideoDetailItem> pages = new ArrayList<>();
    private AdapterListener itemListener;
    private Comparator<VideoDetailItem> comparator = VideoSortUtils.getComparator(StoredSettings.getMainPageSortType());
    private int layoutType = StoredSettings.getMainPageLayoutType();

    public VideoPagerAdapter(Context context, List<VideoDetailItem> folders) {
        this.context = context;
        setFolders(folders);
    }

    public void setItemListener(AdapterListener listener) {
        this.itemListener = listener;
    }

    public void setFolders(List<VideoDetailItem> folders) {
        VideoDetailItem all = new VideoDetailItem();
        all.id = ALL_ID;
        all.fileName = context.getString(R.string.all_videos);
        pages.clear();
        pages.add(all);
        pages.addAll(folders);
        notifyFoldersChanged();
    }

    /** Page 0's item first, so that an index here is a page index. */
    public List<VideoDetailItem> getFolders() {
        return pages;
    }

    public int getFolderCount() {
        return pages.size() - 1;
    }

    /** The videos of every folder, in the current order. */
    public List<PlayableItem> getAllVideos() {
        return new ArrayList<PlayableItem>(getFolderVideos(ALL_ID).children);
    }

    /** A copy of the folder (all videos for page 0's id) whose children are sorted; null if unknown. */
    public VideoDetailItem getFolderVideos(String id) {
        VideoDetailItem folder = find(id);
        if (folder == null) {
            return null;
        }
        VideoDetailItem copy = new VideoDetailItem();
        copy.id = folder.id;
        copy.fileName = folder.fileName;
        copy.children = new ArrayList<>();
        for (VideoDetailItem page : pages) {
            if (page.children != null && (page == folder || ALL_ID.equals(id))) {
                copy.children.addAll(page.children);
            }
        }
        if (comparator != null) {
            Collections.sort(copy.children, comparator);
        }
        return copy;
    }

    public void addItem(VideoDetailItem folder) {
        pages.add(folder);
        notifyFoldersChanged();
    }

    /** Puts the folder at its index among the folders, in place of one with the same id. */
    public void insertFolder(VideoDetailItem folder, int index) {
        VideoDetailItem old = find(folder.id);
        if (old != null) {
            pages.remove(old);
        }
        pages.add(Math.min(index + 1, pages.size()), folder);
        notifyFoldersChanged();
    }

    public void updateFolder(VideoDetailItem folder) {
        VideoDetailItem old = find(folder.id);
        if (old != null) {
            pages.set(pages.indexOf(old), folder);
            notifyFoldersChanged();
        }
    }

    public void removeFolder(VideoDetailItem folder) {
        VideoDetailItem old = find(folder.id);
        if (old != null && old != pages.get(0)) {
            pages.remove(old);
            notifyFoldersChanged();
        }
    }

    public void notifyFoldersChanged() {
        notifyDataSetChanged();
    }

    public void setComparator(Comparator<VideoDetailItem> comparator) {
        this.comparator = comparator;
    }

    /** Switches between list and grid and keeps the choice. */
    public int nextLayoutType() {
        layoutType = layoutType == 0 ? 1 : 0;
        StoredSettings.setMainPageLayoutType(layoutType);
        return layoutType;
    }

    private VideoDetailItem find(String id) {
        for (VideoDetailItem page : pages) {
            if (page.id != null && page.id.equals(id)) {
                return page;
            }
        }
        return null;
    }

    /** No pages without folders. */
    @Override
    public int getCount() {
        return getFolderCount() == 0 ? 0 : pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pages.get(position).fileName;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        VideoListView listView = new VideoListView(context);
        listView.setTag(position);
        listView.setListener(itemListener);
        listView.setData(getFolderVideos(pages.get(position).id), layoutType, true);
        container.addView(listView);
        return listView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /** Pages are made afresh after a change, as folders come and go. */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
