/*
 * Callbacks for a tap on a video row, a tap on its more button, and a change to the checked set.
 */
package com.velvovex.mx.videoplayer;

import java.util.List;

public interface AdapterListener {
    void onItemClick(VideoDetailItem item);

    void onMoreClick(VideoDetailItem item);

    void onCheckedChanged(List<String> checkIds);
}
