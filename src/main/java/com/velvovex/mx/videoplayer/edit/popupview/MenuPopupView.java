/*
 * A popup anchored at the bottom that lists actions for one media item. The constructor creates a
 * MenuItemsSetupTask and a MenuClickListener bound to this view, registers the view with the
 * MenuOperator and inflates the layout into itself. Inflating posts the setup task to the item
 * container, so the task runs later on the UI thread and not inside the constructor. addItem
 * builds rows by index. Each row shares one click listener and carries its index as a tag, and
 * helpers reach the operator through getController.
 */
package com.velvovex.mx.videoplayer.edit.popupview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvovex.mx.videoplayer.MenuClickListener;
import com.velvovex.mx.videoplayer.MenuOperator;
import com.velvovex.mx.videoplayer.MenuItemsSetupTask;
import com.velvovex.mx.videoplayer.R;
import com.velvovex.mx.videoplayer.VideoDetailItem;
import com.velvovex.mx.videoplayer.edit.popupview.base.BasePopupView;

public class MenuPopupView extends BasePopupView
{
    private View.OnClickListener itemClickListener;
    private LinearLayout container;
    private MenuOperator controller;
    private VideoDetailItem mediaItem;
    private Runnable showRunnable;
    private TextView titleView;

    // Lets the helper classes reach the menu operator
    public static MenuOperator getController(final MenuPopupView view) {
        return view.controller;
    }
    
    public MenuPopupView(final Context context, final MenuOperator controller, final VideoDetailItem mediaItem) {
        super(context);
        // Both helpers must exist before inflateView, which posts showRunnable; rows built later
        // attach itemClickListener.
        this.showRunnable = new MenuItemsSetupTask(this);
        this.itemClickListener = new MenuClickListener(this);
        (this.controller = controller).setPopupView(this);
        this.mediaItem = mediaItem;
        // mediaItem is set above, before the deferred setup task can run.
        this.inflateView(context, this);
    }
    
    public void inflateView(final Context context, final ViewGroup viewGroup) {
        // With this view as the root, the layout is attached to the popup and the popup itself is
        // returned, so the lookups below search the whole popup.
        final View view = View.inflate(context, R.layout.popup_menu, viewGroup);
        this.titleView = view.findViewById(R.style.Platform_AppCompat);
        this.container = view.findViewById(R.style.Theme_AppCompat_Light);
        // post queues the task on the UI thread, so it runs after the constructor has finished.
        this.container.post(this.showRunnable);
    }
    
    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }
    
    public VideoDetailItem getMediaItem() {
        return this.mediaItem;
    }
    
    public String getTitle() {
        // Returns whatever text the title view holds now, as set through setTitle.
        return this.titleView.getText().toString();
    }
    
    public void addItem(final int index) {
        View itemView = null;
        // Only 0 to 4 map to an entry. index is also stored as the view's tag for the click listener.
        if (index == 0) {
            itemView = this.createItemView(index, R.drawable.common_google_signin_btn_text_light_focused, R.string.menu_play);
        }
        else if (index == 1) {
            itemView = this.createItemView(index, R.drawable.common_google_signin_btn_text_light, R.string.menu_detail);
        }
        else if (index == 2) {
            itemView = this.createItemView(index, R.drawable.common_google_signin_btn_text_light_disabled, R.string.menu_mark);
        }
        else if (index == 3) {
            itemView = this.createItemView(index, R.drawable.common_google_signin_btn_text_light_normal, R.string.menu_rename);
        }
        else if (index == 4) {
            itemView = this.createItemView(index, R.drawable.common_google_signin_btn_text_dark_pressed, R.string.menu_delete);
        }
        // Items appear in the order of the calls.
        this.container.addView(itemView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    }
    
    @Override
    public void setTitle(final String text) {
        this.titleView.setText(text);
    }
    
    private View createItemView(final int index, final int imageResource, final int textId) {
        // Inflated with no root, so the row stays detached until addItem adds it with its own
        // layout params.
        final View view = View.inflate(this.getContext(), R.layout.item_popup_menu, null);
        final ImageView imageView = view.findViewById(R.style.Base_TextAppearance_Widget_AppCompat_Toolbar_Title);
        final TextView textView = view.findViewById(R.style.Theme_AppCompat_Light_Dialog);
        imageView.setImageResource(imageResource);
        textView.setText(this.getResources().getString(textId));
        // The index is stored as a boxed Integer, and the one shared listener can tell rows apart
        // only by this tag.
        view.setTag(index);
        view.setOnClickListener(this.itemClickListener);
        return view;
    }
}
