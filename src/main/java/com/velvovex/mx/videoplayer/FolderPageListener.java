/*
 * Page listener for the folder pager that reports each selected page with its video count to
 * content statistics.
 */
package com.velvovex.mx.videoplayer;

class FolderPageListener
        implements PageChangeListener {
    final VideoListFragment fragment;

    FolderPageListener(final VideoListFragment videoListFragment) {
        this.fragment = videoListFragment;
    }

    @Override
    public void onPageScrolled(int position,
                               float positionOffset,
                               int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int pageIndex) {
        try {
            int count;
            // Page 0 counts every video. Other pages read the folder at the same index, so folder
            // order must match page order.
            if (pageIndex == 0) {
                count = fragment.adapter.getAllVideos().size();
            } else {
                // Any exception here, such as an index out of range, ends the step without
                // reporting, so paging itself is never interrupted.
                count = fragment.adapter.getFolders().get(pageIndex).children.size();
            }
            ContentStats.trackPageSelected(fragment.getContext(),
                    pageIndex,
                    count);
        } catch (Exception ex) {
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
