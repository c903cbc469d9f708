/*
 * Popup menu of single-line text rows built from PopupItem values. setItems() adds one row per
 * item, each row's click goes through ItemClickListener to the listener set by
 * setOnItemSelectedListener(), and showAt() toggles the window at a fixed offset from the top
 * right of the screen.
 */
package com.velvovex.mx.videoplayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

public class ItemPopupWindow
        extends PopupWindow {
    private Context context;
    /**
     * Package-visible because ItemClickListener reads it when a row is clicked.
     */
    ItemSelectListener listener;
    private LinearLayout itemContainer;
    private View contentView;

    public ItemPopupWindow(final Context context) {
        super(context);
        this.context = context;
        this.contentView = LayoutInflater.from(context).inflate(R.layout.popup_item_window,
                null);
        this.setContentView(this.contentView);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.itemContainer = this.contentView.findViewById(R.style.Base_Widget_AppCompat_RatingBar_Indicator);
        this.setFocusable(true);
        this.setTouchable(true);
        // Focusable and outside-touchable, together with the background drawable set below, let a
        // touch outside the window dismiss it.
        this.setOutsideTouchable(true);
        final BitmapDrawable background = new BitmapDrawable(context.getResources(), (Bitmap) null);
        this.setBackgroundDrawable(background);
    }

    /**
     * Rows are appended to whatever is already in the container, so calling this twice shows every
     * item twice. A null or empty list adds nothing.
     */
    public void setItems(final List<PopupItem> actionItems) {
        if (actionItems != null && actionItems.size() != 0) {
            for (int i = 0; i < actionItems.size(); ++i) {
                final PopupItem item = actionItems.get(i);
                final String title = item.getTitle();
                final int id = item.getId();
                final LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this.context.getResources().getDimensionPixelSize(R.dimen.popup_item_height));
                final View itemView = this.createItemView(title, id);
                // Each row uses full width and a fixed height taken from a dimension resource.
                this.itemContainer.addView(itemView,
                        itemParams);
            }
        }
    }

    /**
     * Builds one start-aligned, single-line TextView that is cut with an ellipsis at the end and
     * padded on the left only. The item id, not the list index, becomes the value passed to
     * onItemSelected.
     */
    private View createItemView(final String title, final int id) {
        final TextView itemView = new TextView(this.context);
        itemView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        itemView.setTextColor(this.context.getResources().getColor(R.dimen.abc_edit_text_inset_horizontal_material));
        itemView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                this.context.getResources().getDimensionPixelSize(R.dimen.popup_text_size));
        itemView.setBackgroundResource(R.drawable.background_round_children);
        itemView.setLines(1);
        itemView.setEllipsize(TextUtils.TruncateAt.END);
        final int padding = this.context.getResources().getDimensionPixelSize(R.string.common_google_play_services_unsupported_text);
        itemView.setPadding(padding,
                0, 0, 0);
        itemView.setText(title);
        itemView.setOnClickListener(new ItemClickListener(this, id));
        return itemView;
    }

    /**
     * The x offset is the screen width minus a fixed resource dimension, and y sits just below the
     * status bar plus a fixed offset.
     */
    public void showAt(final View anchor) {
        final int windowWidth = ScreenSize.get(this.context).screenWidth;
        final int statusBarHeight = this.getStatusBarHeight();
        // Calling this while the popup is showing closes it instead, so one button can both open
        // and close the menu.
        if (!this.isShowing()) {
            this.showAtLocation(anchor,
                    Gravity.NO_GRAVITY,
                    windowWidth -
                            this.context.getResources().getDimensionPixelSize(R.string.exo_controls_play_description),
                    statusBarHeight +
                            this.context.getResources().getDimensionPixelSize(R.dimen.popup_y_offset));
        } else {
            this.dismiss();
        }
    }

    /**
     * Reads the platform's status_bar_height dimension; if the identifier is not found, it returns
     * 0 and the popup sits at the plain offset.
     */
    private int getStatusBarHeight() {
        final int resourceId = this.context.getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        int statusBarHeight = 0;
        if (resourceId > 0) {
            statusBarHeight = this.context.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    public void setOnItemSelectedListener(final ItemSelectListener listener) {
        this.listener = listener;
    }
}
