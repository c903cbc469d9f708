/*
 * Turns video metadata into InfoItem rows for the info lists. buildItems pairs twelve labels with
 * twelve formatted values by index and tags each row as a header or a value row. fromMediaList
 * makes one value row per media item, holding only its display name. Zero timestamps and empty
 * marks become localized placeholder text.
 */
package com.velvovex.mx.videoplayer;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class InfoItems {
    // Label string resources per row; 0 means an empty label
    private static final int[] labelResIds = new int[]{R.string.info_file, R.string.info_size, R.string.info_modified, R.string.info_location, 0, R.string.info_media, R.string.info_duration, 0, R.string.info_playback, R.string.info_mark, R.string.info_last_played, R.string.info_progress};

    /**
     * Null or empty input yields an empty list, and value stays null on every row.
     */
    public static List<InfoItem> fromMediaList(List<VideoDetailItem> items) {
        List<InfoItem> result = new ArrayList();
        if (items != null && !items.isEmpty()) {
            for (VideoDetailItem mi : items) {
                InfoItem item = new InfoItem();
                item.kind = 0;
                item.title = mi.getDisplayName();
                result.add(item);
            }
        }
        return result;
    }

    /**
     * With a null mediaItem the labels still appear, but every value is empty. For example, index
     * 1 gets the info_size label, the formatted size and kind 0.
     */
    public static List<InfoItem> buildItems(Context context, VideoDetailItem mediaItem) {
        List<InfoItem> items = new ArrayList();
        String[] detailArray = buildValues(context, mediaItem);
        for (int i = 0; i < labelResIds.length; i++) {
            InfoItem item = new InfoItem();
            item.title = labelResIds[i] == 0 ? "" : context.getResources().getString(labelResIds[i]);
            item.value = detailArray == null ? "" : detailArray[i];
            item.kind = categoryOf(i);
            // Only index 11 can stop the loop. Since it is the last index, breaking just drops
            // that final row when its value equals the info_none text.
            if (isEmptyPlaceholder(context, i, item.value)) {
                break;
            }
            items.add(item);
        }
        return items;
    }

    /**
     * Indices 0, 4, 5, 7 and 8 are header rows, so their values are empty. A zero duration falls
     * back to MediaLibrary's duration for the file path.
     */
    private static String[] buildValues(Context context, VideoDetailItem item) {
        return item == null ? null : new String[]{"", TimeFormatUtils.formatFileSize(context, item.getSize()), formatTimeOrEmpty(context, item.getDateModified()), item.getDetailText(), "", "", TimeFormatUtils.formatDuration(item.getDuration() == 0 ? MediaLibrary.getInstance().getDuration(item.filePath) : item.getDuration()), "", "", formatOrDefault(context, item.playState), formatTimeOrEmpty(context, item.hisPlayTime), formatOrDefault(context, item.hisPlayProgress)};
    }

    /**
     * Zero shows info_none_played; any other value is formatted as a duration.
     */
    private static String formatOrDefault(Context context, long t) {
        if (t == 0) {
            return context.getResources().getString(R.string.info_none_played);
        }
        return TimeFormatUtils.formatDuration(t);
    }

    /**
     * Zero means no timestamp and shows info_none; any other value is formatted as a date and
     * time.
     */
    private static String formatTimeOrEmpty(Context context, long t) {
        if (t == 0) {
            return context.getResources().getString(R.string.info_none);
        }
        return TimeFormatUtils.formatDateTime(t);
    }

    /**
     * Indices 0, 4, 5, 7 and 8 become header rows (kind 1) and all others value rows (kind 0).
     * InfoListAdapter uses the kind as the view type.
     */
    private static int categoryOf(int index) {
        switch (index) {
            case 0:
            case 4:
            case 5:
            case 7:
            case 8:
                return 1;
            default:
                return 0;
        }
    }

    /**
     * This overload handles the playback mark: null or empty text shows info_not_marked.
     */
    private static String formatOrDefault(Context context, String value) {
        return TextUtils.isEmpty(value) ? context.getString(R.string.info_not_marked) : value;
    }

    private static boolean isEmptyPlaceholder(Context context, int index, String value) {
        return index == 11 && context.getString(R.string.info_none).equals(value);
    }
}
