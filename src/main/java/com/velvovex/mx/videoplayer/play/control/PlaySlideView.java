package com.velvovex.mx.videoplayer.play.control;

import android.app.Activity;
import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import com.velvovex.mx.videoplayer.ListLayoutManager;
import com.velvovex.mx.videoplayer.PlayableItem;
import com.velvovex.mx.videoplayer.PlayNavigationCommands;
import com.velvovex.mx.videoplayer.PlaySlideCheckListener;
import com.velvovex.mx.videoplayer.PlaySlideDragCallback;
import com.velvovex.mx.videoplayer.PlaySlideListener;
import com.velvovex.mx.videoplayer.SubtitleStyle;
import com.velvovex.mx.videoplayer.PlaylistAdapter;
import com.velvovex.mx.videoplayer.R;
import com.velvovex.mx.videoplayer.SubtitleSettings;
import com.velvovex.mx.videoplayer.settings.subtitle.SubtitleLayoutSetView;
import com.velvovex.mx.videoplayer.settings.subtitle.SubtitleStyleSetView;

import java.util.List;

/**
 * The side panel in the player's drawer, one page at a time: 0 the play list, 1 the menu (subtitle
 * switch, caption style), 2 the caption style. Its choices go to the PlayNavigationCommands.
 */
public class PlaySlideView extends FrameLayout {
    private DrawerLayout slideLayout;
    private PlayNavigationCommands commands;
    private PlaylistAdapter adapter;
    private RecyclerView listView;
    private View[] pages;
    private CompoundButton subtitleSwitch;
    private final CompoundButton.OnCheckedChangeListener checkListener = new PlaySlideCheckListener(this);
    private SubtitleStyleSetView styleView;
    private SubtitleLayoutSetView layoutView;

    public PlaySlideView(Context context) {
        super(context);
        init(context);
    }

    public PlaySlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_play_slide, this);
        this.listView = findViewById(R.id.play_slide_list);
        this.listView.setLayoutManager(new ListLayoutManager(context));
        this.pages = new View[]{this.listView, findViewById(R.id.play_slide_menu), findViewById(R.id.play_slide_style)};
        this.subtitleSwitch = findViewById(R.id.play_slide_subtitle);
        this.styleView = findViewById(R.id.play_slide_style_text);
        this.styleView.init(context, R.layout.view_subtitle_style);
        this.layoutView = findViewById(R.id.play_slide_style_layout);
        this.layoutView.init(context, R.layout.view_subtitle_layout);
        findViewById(R.id.play_slide_style_entry).setOnClickListener(v -> {
            close();
            if (this.commands != null) {
                this.commands.onPanelRequested();
            }
        });
        findViewById(R.id.play_slide_style_ok).setOnClickListener(v -> {
            if (this.commands != null) {
                this.commands.onCaptionStyleChanged(this.styleView.getCaptionStyle());
            }
            close();
        });
    }

    /**
     * The drawer opens only through showPage, so that drags on the video stay the player's
     * gestures.
     */
    public void bindDrawer(Activity activity, DrawerLayout drawer) {
        this.slideLayout = drawer;
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        drawer.addDrawerListener(new PlaySlideDragCallback(this));
    }

    public boolean isOpen() {
        return this.slideLayout.isDrawerVisible(this);
    }

    public void close() {
        this.slideLayout.closeDrawer(this);
    }

    /**
     * Opens the panel at the page; the menu and style pages show the stored settings.
     */
    public void showPage(int page) {
        for (int i = 0; i < this.pages.length; i++) {
            this.pages[i].setVisibility(i == page ? VISIBLE : GONE);
        }
        if (page == 1) {
            this.subtitleSwitch.setOnCheckedChangeListener(null);
            this.subtitleSwitch.setChecked(SubtitleSettings.isSubtitleOpen());
            this.subtitleSwitch.setOnCheckedChangeListener(this.checkListener);
        } else if (page == 2) {
            SubtitleStyle style = SubtitleSettings.loadCaptionStyle();
            this.styleView.setCaptionStyle(style);
            this.layoutView.setCaptionStyle(style);
        }
        this.slideLayout.openDrawer(this);
    }

    public void setSelectedIndex(int index) {
        if (this.adapter != null) {
            this.adapter.setSelectedIndex(index);
        }
    }

    public void setCommands(PlayNavigationCommands commands) {
        this.commands = commands;
    }

    public void setPlayList(List<PlayableItem> items) {
        this.adapter = new PlaylistAdapter(getContext(), items, 2);
        this.adapter.setListener(new PlaySlideListener(this));
        this.listView.setAdapter(this.adapter);
    }

    /**
     * Nullable.
     */
    public static PlayNavigationCommands getCommands(PlaySlideView view) {
        return view.commands;
    }

    public static DrawerLayout getSlideLayout(PlaySlideView view) {
        return view.slideLayout;
    }
}
