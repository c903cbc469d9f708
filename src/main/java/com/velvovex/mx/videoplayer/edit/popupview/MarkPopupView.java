/*
 * Shows a centered dialog of radio buttons for picking a mark. The constructor builds a
 * MarkCheckListener bound to this view and stores the starting mark. initView then inflates the
 * group, attaches the listener and checks the button whose label equals that mark. setMarkContent
 * lets the listener overwrite the stored value, and getMarkContent returns whatever was stored
 * last.
 */
package com.velvovex.mx.videoplayer.edit.popupview;

import android.content.Context;
import android.view.Gravity;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.velvovex.mx.videoplayer.MarkCheckListener;
import com.velvovex.mx.videoplayer.R;
import com.velvovex.mx.videoplayer.edit.popupview.base.BaseDialogPopupView;

public abstract class MarkPopupView extends BaseDialogPopupView
{
    private RadioGroup.OnCheckedChangeListener checkListener;
    private Context context;
    private String markContent;
    private RadioGroup radioGroup;

    // Lets the check listener store the chosen mark
    public static String setMarkContent(final MarkPopupView view, final String markContent) {
        view.markContent = markContent;
        return markContent;
    }
    
    public MarkPopupView(final Context context, final String markContent) {
        super(context);
        // The listener is created before initView, so it is not null when it is attached to the
        // group.
        this.checkListener = new MarkCheckListener(this);
        this.context = context;
        this.markContent = markContent;
        this.initView(context);
    }
    
    public String getMarkContent() {
        return this.markContent;
    }
    
    private void initView(final Context context) {
        this.setTitle(this.getResources().getString(R.string.mark_title));
        this.setContent(null);
        (this.radioGroup = (RadioGroup)this.inflateContent(context, R.layout.popup_mark).findViewById(R.style.Theme_AppCompat_CompactMenu)).setOnCheckedChangeListener(this.checkListener);
        for (int i = 0; i < this.radioGroup.getChildCount(); ++i) {
            final RadioButton radioButton = (RadioButton)this.radioGroup.getChildAt(i);
            // Only the first matching label is checked. If nothing matches, including when
            // markContent is null, no button starts checked.
            if (radioButton.getText().equals(this.markContent)) {
                radioButton.setChecked(true);
                break;
            }
        }
    }
    
    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }
}
