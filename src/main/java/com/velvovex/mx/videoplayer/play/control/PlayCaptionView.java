package com.velvovex.mx.videoplayer.play.control;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.velvovex.mx.videoplayer.SubtitleStyle;
import com.velvovex.mx.videoplayer.SubtitleParser;
import com.velvovex.mx.videoplayer.SubtitleSettings;

/**
 * The subtitle line over the video: the caption's text at the playing position, in the caption
 * style and layout that SubtitleSettings holds.
 */
public class PlayCaptionView extends TextView {
    private static final int[] SIZES_SP = {14, 18, 22, 26};
    private static final int[] COLORS = {0xffffffff, 0xffffeb3b, 0xff4caf50, 0xff00bcd4, 0xfff44336};
    private SubtitleParser caption;

    public PlayCaptionView(Context context) {
        super(context);
        setShadowLayer(2f, 1f, 1f, 0xff000000);
    }

    /**
     * null clears the text; the view shows text only while it has a caption.
     */
    public void setCaption(SubtitleParser caption) {
        this.caption = caption;
        setText("");
    }

    /**
     * Takes the style again from SubtitleSettings: bold, italic, underline, size 1 to 4, colour 5
     * to 9, the place at the bottom (11 left, 12 centre, 13 right) and, with "display from left",
     * lines aligned at their left.
     */
    public void refresh() {
        SubtitleStyle style = SubtitleSettings.loadCaptionStyle();
        int typeface = (style.isTextBold() ? Typeface.BOLD : 0) | (style.isTextItalic() ? Typeface.ITALIC : 0);
        setTypeface(Typeface.DEFAULT, typeface);
        setPaintFlags(style.isTextUnderline() ? getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG : getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
        setTextSize(SIZES_SP[Math.max(1, Math.min(4, style.getTextSize())) - 1]);
        setTextColor(COLORS[Math.max(5, Math.min(9, style.getTextColor())) - 5]);
        setGravity(SubtitleSettings.isDisplayFromLeft() ? Gravity.LEFT : Gravity.CENTER_HORIZONTAL);
        if (getLayoutParams() instanceof FrameLayout.LayoutParams) {
            int align = style.getLayoutAlign();
            ((FrameLayout.LayoutParams) getLayoutParams()).gravity = Gravity.BOTTOM
                    | (align == 11 ? Gravity.LEFT : align == 13 ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL);
            requestLayout();
        }
    }

    /**
     * Shows the caption's line at position (ms).
     */
    public void update(long position) {
        if (this.caption != null) {
            setText(this.caption.getTextAt(position));
        }
    }
}
