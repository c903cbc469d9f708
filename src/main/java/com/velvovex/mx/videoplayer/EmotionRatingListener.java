/*
 * Callback that receives the rating bar and its new integer rating.
 */
package com.velvovex.mx.videoplayer;

import com.velvovex.mx.videoplayer.widget.EmotionRatingBar;

public interface EmotionRatingListener {
    public abstract void onRatingChanged(EmotionRatingBar emotionRatingBar, int rating);
}
