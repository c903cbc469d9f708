/*
 * A dialog shown at the top with a text field for renaming an item. The constructor creates a
 * FocusRequestTask and a RenameTextWatcher bound to this view. initView then inflates the layout
 * and keeps the bottom bar, field and hint view, and setShowInput caps the field at 80 characters,
 * adds the watcher and disables OK. Each attach to a window posts the focus task to run 200 ms
 * later, and each detach hides the keyboard. setItem fills the field with the name without its
 * extension, and getInputContent returns the trimmed text.
 */
package com.velvovex.mx.videoplayer.edit.popupview;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.velvovex.mx.videoplayer.FocusRequestTask;
import com.velvovex.mx.videoplayer.PopupOperateListener;
import com.velvovex.mx.videoplayer.R;
import com.velvovex.mx.videoplayer.RenameTextWatcher;
import com.velvovex.mx.videoplayer.VideoDetailItem;
import com.velvovex.mx.videoplayer.edit.popupview.base.BaseDialogPopupView;

public abstract class RenamePopupView extends BaseDialogPopupView
{
    private EditText editText;
    private View bottomBar;
    private TextView hintView;
    private Runnable showInputRunnable;
    public PopupOperateListener operateListener;
    private TextWatcher textWatcher;

    // Accessors for the helper classes that work on this view
    public static EditText getEditText(final RenamePopupView view) {
        return view.editText;
    }

    public static TextView getHintView(final RenamePopupView view) {
        return view.hintView;
    }

    public static View getBottomBar(final RenamePopupView view) {
        return view.bottomBar;
    }
    
    public RenamePopupView(final Context context) {
        super(context);
        // Created before initView, because setShowInput registers textWatcher on the field.
        this.showInputRunnable = new FocusRequestTask(this);
        this.textWatcher = new RenameTextWatcher(this);
        this.initView(context);
    }
    
    private void initView(final Context context) {
        this.setTitle(this.getResources().getString(R.string.menu_rename));
        this.setContent(null);
        final View inflateContent = this.inflateContent(context, R.layout.popup_rename);
        this.bottomBar = inflateContent.findViewById(R.style.Platform_V11_AppCompat_Light);
        this.editText = inflateContent.findViewById(R.style.Theme_AppCompat_Light_Dialog_MinWidth);
        this.hintView = inflateContent.findViewById(R.style.Theme_AppCompat_Light_DialogWhenLarge);
        this.setShowInput();
    }
    
    private void hideInput() {
        ((InputMethodManager)this.getContext().getSystemService("input_method")).hideSoftInputFromWindow(this.editText.getWindowToken(), 0);
    }
    
    @Override
    protected void onAttachedToWindow() {
        // Posted again on every attach, so the focus task runs 200 ms after each showing, on the
        // UI thread.
        this.postDelayed(this.showInputRunnable, 200L);
        super.onAttachedToWindow();
    }
    
    @Override
    protected void onDetachedFromWindow() {
        // The keyboard is hidden before super runs, while the field is still attached to its
        // window.
        this.hideInput();
        super.onDetachedFromWindow();
    }
    
    @Override
    public int getGravity() {
        return Gravity.TOP;
    }
    
    public String getInputContent() {
        // Surrounding spaces are dropped, so input of only spaces gives an empty string.
        return this.editText.getText().toString().trim();
    }
    
    public void setEditNotEnable() {
        // Disables OK and recolors the bottom bar and the text.
        this.setOkEnable(false);
        this.bottomBar.setBackgroundColor(this.getResources().getColor(R.dimen.abc_action_button_min_height_material));
        this.editText.setTextColor(this.getResources().getColor(R.dimen.abc_dialog_padding_material));
    }
    
    public void setItem(final VideoDetailItem videoDetailItem) {
        // A null item or an empty name leaves the field untouched.
        if (videoDetailItem != null && !TextUtils.isEmpty(videoDetailItem.getDisplayName())) {
            String name = videoDetailItem.getDisplayName();
            // Only the last dot is cut, so "clip.final.mp4" becomes "clip.final"; a name with no
            // dot is kept whole, and ".mp4" becomes empty.
            final int lastIndex = name.lastIndexOf(".");
            if (lastIndex != -1) {
                name = name.substring(0, lastIndex);
            }
            String text = name;
            // Names over 80 characters are cut to match the field's length filter, so the
            // selection end below never goes past the text.
            if (name.length() > 80) {
                text = name.substring(0, 80);
            }
            this.editText.setText(text);
            // The whole name is selected, so typing replaces it.
            this.editText.setSelection(0, text.length());
        }
    }
    
    public void setOperateListener(final PopupOperateListener operateListener) {
        // The field is also public, so callers can assign it directly.
        this.operateListener = operateListener;
    }
    
    public void setShowInput() {
        this.editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(80) });
        // Each call adds the watcher again, so a second call would register it twice.
        this.editText.addTextChangedListener(this.textWatcher);
        // OK starts disabled; this method itself never enables it.
        this.setOkEnable(false);
    }
}
