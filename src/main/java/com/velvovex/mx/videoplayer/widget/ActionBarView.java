/*
 * Builds a custom action bar from an inflated layout. It shows or hides its buttons, title and
 * search field according to one of three page modes plus an edit-mode flag. Each mode setter
 * stores the new state and then calls refreshState, which rewrites the icons and visibility of
 * every child so the bar matches the latest call. The single-view setters and listener hooks
 * change one child directly, and their effect lasts only until the next refreshState call, since
 * that method resets visibility and some icons. Callers reach the child views through the getters
 * for anything not covered here.
 */
package com.velvovex.mx.videoplayer.widget;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvovex.mx.videoplayer.R;
import com.velvovex.mx.videoplayer.StringUtils;
import com.velvovex.mx.videoplayer.ViewUtils;

public class ActionBarView extends FrameLayout {

    /**
     * Page layouts chosen by the mode setters; only one is active at a time, and editMode
     * overrides whichever is set.
     */
    private static final int MODE_NORMAL = 0;
    private static final int MODE_MAINPAGE = 1;
    private static final int MODE_SEARCH = 2;

    private View statusBarView;
    private ImageView leftButton;
    private ImageView rightButton;
    private TextView titleTextView;
    private ImageView refreshButton;
    private ImageView playAllButton;
    private ImageView moreButton;
    private EditText searchEditText;
    private View searchLayout;

    /**
     * Starts as MODE_NORMAL, so right after construction the bar shows the left icon and the
     * title.
     */
    private int mode = MODE_NORMAL;
    /**
     * Kept separate from mode so that leaving edit mode returns the bar to the page mode that was
     * active before.
     */
    private boolean editMode = false;

    public ActionBarView(Context context) {
        super(context);
        initView(context);
    }

    public ActionBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ActionBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Shared by all three constructors: inflates the layout into this frame, caches every child
     * and applies the initial state.
     */
    private void initView(Context context) {
        // Inflating with this as root attaches the layout's children directly to the FrameLayout,
        // so the lookups below search the inflated tree.
        View view = View.inflate(context, R.mipmap.ic_launcher_round, this);
        statusBarView = view.findViewById(R.style.Base_Widget_AppCompat_ProgressBar);
        leftButton = view.findViewById(R.style.Base_Widget_AppCompat_ProgressBar_Horizontal);
        rightButton = view.findViewById(R.style.Platform_AppCompat_Light);
        titleTextView = view.findViewById(R.style.Platform_AppCompat);
        refreshButton = view.findViewById(R.style.Base_V12_Widget_AppCompat_EditText);
        playAllButton = view.findViewById(R.style.Base_V12_Widget_AppCompat_AutoCompleteTextView);
        moreButton = view.findViewById(R.style.Platform_Widget_AppCompat_Spinner);
        searchEditText = view.findViewById(R.style.Platform_V11_AppCompat);
        searchLayout = view.findViewById(R.style.Platform_V11_AppCompat_Light);

        // From KitKat on, the status bar spacer gets a top margin equal to the status bar height
        // and the bar gets its own background color, so the bar's content sits below the system
        // status bar.
        if (ViewUtils.isKitKatOrLater()) {
            int statusBarHeight = StringUtils.getStatusBarHeight(getContext());
            ViewUtils.setTopMargin(statusBarView, statusBarHeight);
            setBackgroundColor(getResources().getColor(R.dimen.abc_action_button_min_width_overflow_material));
        }
        // Applies the default mode so the children start in a consistent visibility state instead
        // of the layout's own defaults.
        refreshState();
    }

    public void setMainPageMode() {
        mode = MODE_MAINPAGE;
        refreshState();
    }

    public void setNormalMode() {
        mode = MODE_NORMAL;
        refreshState();
    }

    public void setSearchMode() {
        mode = MODE_SEARCH;
        refreshState();
    }

    /**
     * Edit mode keeps the current page mode, so exitEditMode restores it; e.g. search mode plus
     * setEditMode shows the edit buttons, and exitEditMode then shows the search field again.
     */
    public void setEditMode() {
        editMode = true;
        refreshState();
    }

    public void exitEditMode() {
        editMode = false;
        refreshState();
    }

    /**
     * Sets the visibility of every child in one pass, so the result never depends on what an
     * earlier mode left visible; icons or visibility set through the single-view setters are
     * overwritten here.
     */
    public void refreshState() {
        // Edit mode is checked before mode, so while it is on, the page mode is ignored and only
        // the left and right buttons stay visible.
        if(editMode) {
            leftButton.setImageResource(R.drawable.abc_scrubber_control_to_pressed_mtrl_000);
            leftButton.setVisibility(View.VISIBLE);

            rightButton.setImageResource(R.drawable.exo_controls_pause);
            rightButton.setVisibility(VISIBLE);

            titleTextView.setVisibility(View.GONE);
            refreshButton.setVisibility(GONE);
            playAllButton.setVisibility(GONE);
            moreButton.setVisibility(GONE);
            searchEditText.setVisibility(GONE);
            searchLayout.setVisibility(GONE);
        }
        else if(mode == MODE_NORMAL) {
            leftButton.setImageResource(R.drawable.abc_ratingbar_material);
            leftButton.setVisibility(View.VISIBLE);

            titleTextView.setVisibility(View.VISIBLE);

            rightButton.setVisibility(View.GONE);
            refreshButton.setVisibility(GONE);
            playAllButton.setVisibility(GONE);
            moreButton.setVisibility(GONE);
            searchEditText.setVisibility(GONE);
            searchLayout.setVisibility(GONE);
        }
        else if(mode == MODE_MAINPAGE) {
            leftButton.setImageResource(R.drawable.main_drawer);
            leftButton.setVisibility(View.VISIBLE);

            refreshButton.setVisibility(VISIBLE);
            playAllButton.setVisibility(View.VISIBLE);
            moreButton.setVisibility(View.VISIBLE);

            titleTextView.setVisibility(GONE);
            rightButton.setVisibility(GONE);
            searchEditText.setVisibility(GONE);
            searchLayout.setVisibility(GONE);
        }
        else if(mode == MODE_SEARCH) {
            leftButton.setImageResource(R.drawable.abc_ratingbar_material);
            leftButton.setVisibility(View.VISIBLE);

            rightButton.setImageResource(R.drawable.abc_scrubber_control_to_pressed_mtrl_000);
            rightButton.setVisibility(View.VISIBLE);

            searchEditText.setVisibility(View.VISIBLE);
            searchLayout.setVisibility(View.VISIBLE);

            titleTextView.setVisibility(View.GONE);
            refreshButton.setVisibility(GONE);
            playAllButton.setVisibility(GONE);
            moreButton.setVisibility(GONE);
        }

    }

    public void setTitle(int resId) {
        setTitle(getResources().getString(resId));
    }

    /**
     * Makes the title visible even in modes where refreshState hides it, and it stays visible
     * until the next refreshState call.
     */
    public void setTitle(String title) {
        titleTextView.setText(title);
        titleTextView.setVisibility(VISIBLE);
    }

    public void setLeftIconImage(int resId) {
        leftButton.setImageResource(resId);
    }

    public void setRightIconImage(int resId) {
        rightButton.setImageResource(resId);
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE; the value is not checked, and the
     * next refreshState resets it.
     */
    public void setLeftBtVisible(int visible) {
        leftButton.setVisibility(visible);
    }

    public void setRightBtVisible(int visible) {
        rightButton.setVisibility(visible);
    }

    public void setRefreshVisible(int visible) {
        refreshButton.setVisibility(visible);
    }

    public void setOnLeftClickListener(View.OnClickListener listener){
        leftButton.setOnClickListener(listener);
    }

    public void setOnRightClickListener(View.OnClickListener listener){
        rightButton.setOnClickListener(listener);
    }

    public void setOnRefreshClickListener(View.OnClickListener listener){
        refreshButton.setOnClickListener(listener);
    }

    public void setOnPlayAllClickListener(View.OnClickListener listener){
        playAllButton.setOnClickListener(listener);
    }

    public void setOnMoreClickListener(View.OnClickListener listener){
        moreButton.setOnClickListener(listener);
    }

    /**
     * Adds rather than replaces: each call registers another watcher on the search field, and
     * earlier watchers keep receiving text changes.
     */
    public void setSearchTextWatcher(TextWatcher textWatcher) {
        searchEditText.addTextChangedListener(textWatcher);
    }

    /**
     * Setting text from code also notifies every TextWatcher registered through
     * setSearchTextWatcher.
     */
    public void setSearchText(String text) {
        searchEditText.setText(text);
    }

    public EditText getSearchEditText() {
        return searchEditText;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public ImageView getLeftButton() {
        return leftButton;
    }

    public ImageView getRightButton() {
        return rightButton;
    }
}
