/*
 * Backs a RecyclerView of videos that can show an optional folder header row, a list or grid
 * layout, and a check mode for picking several videos. The header is present when showHeader is
 * on, check mode is off and there is at least one video. Then row 0 is the header, with view type
 * -1, and each video row sits one past its index in videos. Checked state lives in checkedIds, a
 * list of video ids shared with VideoItemClickListener, which toggles entries and reports them to
 * the AdapterListener. refreshItem and deleteItem find a video by id and notify just its row.
 */
package com.velvovex.mx.videoplayer;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class ContentVideoAdapter extends RecyclerAdapter<VideoItemHolder> {

    private Context context;
    private List<VideoDetailItem> videos = new ArrayList<>();
    private boolean showHeader = false;
    /**
     * Package-visible so VideoItemClickListener can choose between opening an item and toggling
     * its check.
     */
    boolean checkMode;
    /**
     * Layout for video rows: 1 means grid and any other value means list.
     */
    private int viewType = 0;

    private VideoDetailItem checkedItem;
    /**
     * One listener is shared by every row and more button, and it reads the row's holder from the
     * clicked view's tag.
     */
    private SafeClickListener clickListener = new VideoItemClickListener(this);
    AdapterListener listener;
    /**
     * Ids of checked videos in the order they were added. VideoItemClickListener passes this same
     * list to onCheckedChanged.
     */
    List<String> checkedIds = new ArrayList<>();



    public ContentVideoAdapter(Context context) {
        this.context = context;
    }

    public void setShowHeader(boolean show) {
        showHeader = show;
    }

    public void setCheckMode(boolean checkMode) {
        this.checkMode = checkMode;
    }


    /**
     * Marks an item as checked by adding its id. A null item leaves the set unchanged, and an id
     * already present is added a second time.
     */
    public void setCheckedItem(VideoDetailItem item) {
        checkedItem = item;
        if(checkedItem != null) {
            Logger.verbose("ContentVideoAdapter","mCurrentCheckedItem:"+item.getId());
        }
        if(checkedItem != null) {
            checkedIds.add(this.checkedItem.id);
        }
    }

    /**
     * Returns the checked videos in the order of the videos list, not the order they were checked.
     * Ids that match no video are skipped.
     */
    public List<VideoDetailItem> getCheckedVideos () {
        List<VideoDetailItem> checkedVideos = new ArrayList<>();
        for(VideoDetailItem item : videos) {
            if(checkedIds.contains(item.getId())) {
                checkedVideos.add(item);
            }
        }

        return checkedVideos;
    }

    public  void clearChecked() {
        checkedIds.clear();
    }

    public void setListener(AdapterListener listener) {
        this.listener = listener;
    }

    public boolean isHeaderVisible() {
        return showHeader && !checkMode && videos != null && !videos.isEmpty();
    }

    /**
     * Returns -1 for row 0 whenever showHeader is on and check mode is off, even with no videos.
     * getItemCount is 0 in that case, so no row asks.
     */
    @Override
    public int getItemViewType(int position) {

        if(showHeader && !checkMode) {
            return position == 0 ? -1 : viewType;
        }

        return viewType;
    }

    @Override
    public int getItemCount(){
        // A null or empty list gives no rows at all, header included.
        if(null == videos || videos.isEmpty()) {
            return 0;
        }

        // Adds a row for the header, so 5 videos with the header showing give 6 rows.
        return showHeader && !checkMode ? videos.size() + 1 : videos.size();
    }

    @Override
    public VideoItemHolder createHolder(ViewGroup parent , int viewType) {

        // Non-header rows choose their layout from the adapter's viewType field, not the
        // parameter. A value of 1 gives grid cells and any other value gives list rows.
        return viewType == -1 ? new FolderItemHolder(FolderItemHolder.inflateFolderItem(parent)) :
                this.viewType == 1 ?
                new GridItemHolder(GridItemHolder.inflateGridItem(parent)) :
                new ListItemHolder(ListItemHolder.inflateListItem(parent));
    }


    /**
     * Binds one row. Header rows are left as inflated; any other row maps back to a video index.
     */
    @Override
    public  void  bindHolder(VideoItemHolder viewHolder, int listPosition) {
        int itemType = getItemViewType(listPosition);

        if(itemType == -1) {
            return;
        }

        VideoDetailItem video;
        // With the header present, rows shift by one, so row 3 shows the video at index 2.
        if(!isHeaderVisible()) {
            video = videos.get(listPosition);
        } else {
            video = videos.get(listPosition -1);
        }

        // The check icon shows only in check mode, and its image follows whether the video's id is
        // in checkedIds.
        viewHolder.checkIcon.setVisibility(checkMode ? View.VISIBLE : View.GONE);
        viewHolder.checked = checkedIds.contains(video.getId());
        viewHolder.checkIcon
                .setImageResource(viewHolder.checked
                        ? R.drawable.notification_icon_background
                        : R.drawable.notification_bg_normal_pressed);
        viewHolder.titleText.setText(video.fileName);
        viewHolder.playOverlay.setVisibility(View.GONE);
        // A stored duration of 0 falls back to asking MediaLibrary by file path.
        long duration =  video.getDuration()  == 0 ? MediaLibrary.getInstance()
                    .getDuration(video.filePath) : video.getDuration();
        viewHolder.durationText
                .setText(TimeFormatUtils.formatDuration(duration));


        ThumbnailLoader.getInstance()
                .displayThumbnail(context,
                        viewHolder.thumbnail,video, listPosition, R.drawable.common_google_signin_btn_text_dark_normal);

        // The holder keeps the item and is set as the tag on both clickable views, so the shared
        // click listener can find the item.
        viewHolder.item = video;

        viewHolder.itemView.setOnClickListener(clickListener);
        viewHolder.itemView.setTag(viewHolder);

        viewHolder.moreButton.setOnClickListener(clickListener);
        viewHolder.moreButton.setTag(viewHolder);
    }

    /**
     * Replaces the video that has the same id at the same index, so the list order is kept.
     */
    public void refreshItem(VideoDetailItem item) {
        int pos = findPosition(item);
        if(pos == -1) {
            Logger.verbose("ContentVideoAdapter", "videoAdapter refresh item pos=-1:");
        } else {
            Logger.verbose("ContentVideoAdapter", "videoAdapter refresh item pos:"+pos);
            videos.remove(pos);
            videos.add(pos, item);
            // The header, when shown, is row 0, so the video at pos is row pos + 1.
            notifyItemChanged(isHeaderVisible() ? pos + 1 : pos);
        }
    }

    /**
     * Removes the video whose id matches item and notifies its row, shifted one past the header
     * when the header shows.
     */
    public void deleteItem(VideoDetailItem item) {
        int pos = findPosition(item);
        if(pos == -1) {
            Logger.verbose("ContentVideoAdapter", "videoAdapter delete item pos=-1:");
        } else {
            Logger.verbose("ContentVideoAdapter", "videoAdapter detele item pos:"+pos);
            videos.remove(item);
            notifyItemRemoved(isHeaderVisible() ? pos + 1 : pos);
        }
    }

    /**
     * Keeps the caller's list itself rather than a copy. getItemCount treats null as empty.
     */
    public void setVideos(List<VideoDetailItem> scanVideos) {
        this.videos = scanVideos;

        notifyDataSetChanged();
    }

    public List<VideoDetailItem> getVideos() {
        return videos;
    }

    /**
     * Takes effect for holders created afterwards, and it does not notify the view.
     */
    public void setViewType(int viewType) {
        this.viewType = viewType;
    }


    /**
     * Clears the recycled row's thumbnail bitmap and tag, so a reused row shows no stale image.
     */
    @Override
    public void  onViewRecycled(VideoItemHolder holder) {
        super.onViewRecycled(holder);
        if(holder != null && holder.thumbnail != null) {
            clearImage(holder.thumbnail);
        }
    }

    /**
     * Drops the view's tag. If that tag was a TabItem, its position is set to -1 as well.
     */
    private void resetImageTag(ImageView v) {
        Object tag = v.getTag();
        v.setTag(null);
        if(tag != null && tag instanceof TabItem) {
            ((TabItem)tag).position = -1;
        }
    }

    private void clearImage(ImageView imageView) {
        imageView.setImageBitmap(null);
        resetImageTag(imageView);
    }

    /**
     * Searches the list in order by id. It returns the first matching index, or -1 for a null item
     * or no match.
     */
    private int findPosition(VideoDetailItem item) {

        int pos = -1;

        if(item != null) {
            for (VideoDetailItem t : videos) {

                if(t.getId().equals(item.getId())) {
                    pos = videos.indexOf(t);
                    break;

                }
            }
        }

        return pos;
    }
}
