/*
 * Binds a SubtitleStyle to a panel with three text-effect toggles, a size radio group and five
 * preset buttons. init inflates the layout, finds the views and registers this view as their click
 * and checked listener. setCaptionStyle then pulls the style into the views. After that, each
 * click or check updates the style and redraws only the views it affects. The style's text colour
 * field holds the preset number, so choosing a preset and showing its preview use the same value.
 */
package com.velvovex.mx.videoplayer.settings.subtitle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.velvovex.mx.videoplayer.SubtitleStyle;
import com.velvovex.mx.videoplayer.R;

/**
 * Edits a SubtitleStyle: three text-effect views, size options 1 to 4, and presets 5 to 9, each
 * preset with its own preview view.
 */
public class SubtitleStyleSetView extends FrameLayout implements  View.OnClickListener, RadioGroup.OnCheckedChangeListener  {
	/**
	 * Kept from init and used there for inflation.
	 */
	private Context context;
	
	private View boldView, italicView, underlineView;
	private RadioGroup sizeGroup;
	private RadioButton sizeOption1,sizeOption2,sizeOption3,sizeOption4;
	//preset layout
	private View presetView5,presetView6,presetView7,presetView8,presetView9;
	public SubtitleStyleSetView(Context context) {
		super(context);
	}
	
	public SubtitleStyleSetView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SubtitleStyleSetView(Context context,
			AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Must be called before setCaptionStyle, because updateFromStyle and every handler use the
	 * views found here.
	 */
	public void init(Context context, int inflateResId){
		this.context = context;
		LayoutInflater.from(this.context).inflate(inflateResId, this);
		
		boldView = findViewById(R.style.TextAppearance_AppCompat_Body1);
		italicView = findViewById(R.style.TextAppearance_AppCompat_Body2);
		underlineView = findViewById(R.style.TextAppearance_AppCompat_Button);
		
		sizeGroup = findViewById(R.style.TextAppearance_AppCompat_Caption);
		sizeOption1 = findViewById(R.style.TextAppearance_AppCompat_Display1);
		sizeOption2 = findViewById(R.style.TextAppearance_AppCompat_Display2);
		sizeOption3 = findViewById(R.style.TextAppearance_AppCompat_Display3);
		sizeOption4 = findViewById(R.style.TextAppearance_AppCompat_Display4);
	
		presetView5 = findViewById(R.style.TextAppearance_AppCompat_Inverse);
		presetView6 = findViewById(R.style.TextAppearance_AppCompat_Large_Inverse);
		presetView7 = findViewById(R.style.TextAppearance_AppCompat_Light_Widget_PopupMenu_Small);
		presetView8 = findViewById(R.style.TextAppearance_AppCompat_Medium_Inverse);
		presetView9 = findViewById(R.style.TextAppearance_AppCompat_Light_SearchResult_Title);
	
		
		// The five preset buttons are separate from the five preview views and are not kept in
		// fields. onClick tells them apart by id, while the previews are only shown or hidden.
		findViewById(R.style.TextAppearance_AppCompat_Headline).setOnClickListener(this);
		findViewById(R.style.TextAppearance_AppCompat_Large).setOnClickListener(this);
		findViewById(R.style.TextAppearance_AppCompat_Light_Widget_PopupMenu_Large).setOnClickListener(this);
		findViewById(R.style.TextAppearance_AppCompat_Medium).setOnClickListener(this);
		findViewById(R.style.TextAppearance_AppCompat_Light_SearchResult_Subtitle).setOnClickListener(this);
		
		boldView.setOnClickListener(this);
		italicView.setOnClickListener(this);
		underlineView.setOnClickListener(this);
		
		// A size check changes only the style; nothing else on the panel is redrawn.
		sizeGroup.setOnCheckedChangeListener(this);
	}
	
	//Captions style settings
	private SubtitleStyle captionStyle;
	/**
	 * The text-effect backgrounds come first, then the size from getTextSize() and the preset preview
	 * from getTextColor().
	 */
	private void updateFromStyle(){
		setFontBg();
		selectSize(captionStyle.getTextSize());
		showPreset(captionStyle.getTextColor());
	}
	
	//size 单选菜单
	private void selectSize(int size){
		// Only sizes 1 to 4 check an option; other values leave the group unchanged. Checking an
		// option fires onCheckedChanged, which stores the same size back.
		switch(size){
		case 1:
			sizeOption1.setChecked(true);
			break;
		case 2:
			sizeOption2.setChecked(true);
			break;
		case 3:
			sizeOption3.setChecked(true);
			break;
		case 4:
			sizeOption4.setChecked(true);
			break;
		}
	}
	
	private void showPreset(int preset){
		// All five previews are hidden first, so at most one is ever visible. For example, a text
		// colour of 7 shows only presetView7, and a value outside 5 to 9 leaves every preview
		// hidden.
		hidePresets();
		switch(preset){
		case 5: 
			presetView5.setVisibility(View.VISIBLE);
			break;
		case 6:
			presetView6.setVisibility(View.VISIBLE);
			break;
		case 7:
			presetView7.setVisibility(View.VISIBLE);
			break;
		case 8:
			presetView8.setVisibility(View.VISIBLE);
			break;
		case 9:
			presetView9.setVisibility(View.VISIBLE);
			break;
		}
	}
	
	//风格点击下方提示图切换
	@Override
	public void onClick(View v) {
		// A preset click stores 5 to 9 as the text colour and shows the matching preview, just as
		// showPreset would for that value. An effect click toggles one flag and then redraws all
		// three backgrounds, so the other two keep their state. Any other id does nothing.
		switch(v.getId()){
		case R.style.TextAppearance_AppCompat_Headline:
			captionStyle.setTextColor(5);
			hidePresets();presetView5.setVisibility(View.VISIBLE);
			break;
		case R.style.TextAppearance_AppCompat_Large:
			captionStyle.setTextColor(6);
			hidePresets();presetView6.setVisibility(View.VISIBLE);
			break;
		case R.style.TextAppearance_AppCompat_Light_Widget_PopupMenu_Large:
			captionStyle.setTextColor(7);
			hidePresets();presetView7.setVisibility(View.VISIBLE);
			break;
		case R.style.TextAppearance_AppCompat_Medium:
			captionStyle.setTextColor(8);
			hidePresets();presetView8.setVisibility(View.VISIBLE);
			break;
		case R.style.TextAppearance_AppCompat_Light_SearchResult_Subtitle:
			captionStyle.setTextColor(9);
			hidePresets();presetView9.setVisibility(View.VISIBLE);
			break;	
		case R.style.TextAppearance_AppCompat_Body1:
			captionStyle.toggleTextBold();
			setFontBg();
			break;
		case R.style.TextAppearance_AppCompat_Body2:
			captionStyle.toggleTextItalic();
			setFontBg();
			break;
		case R.style.TextAppearance_AppCompat_Button:
			captionStyle.toggleTextUnderline();
			setFontBg();
			break;
			
		}
	}

	//字体大小选择
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Ids that match none of the four options, such as -1 when the group is cleared, leave the
		// stored size unchanged.
		switch(checkedId){
		case R.style.TextAppearance_AppCompat_Display1:
			captionStyle.setTextSize(1);
			break;
		case R.style.TextAppearance_AppCompat_Display2:
			captionStyle.setTextSize(2);
			break;
		case R.style.TextAppearance_AppCompat_Display3:
			captionStyle.setTextSize(3);
			break;
		case R.style.TextAppearance_AppCompat_Display4:
			captionStyle.setTextSize(4);
			break;
		}
	}
	
	//字体加粗、倾斜、下划线
	private void setFontBg(){
		// Each flag picks one of two drawables: bold follows isTextBold(), italic follows
		// isTextItalic(), and underline follows isTextUnderline().
		if(captionStyle.isTextBold()){
			boldView.setBackgroundResource(R.drawable.subtitle_bold_on);
		}else{
			boldView.setBackgroundResource(R.drawable.subtitle_bold_off);
		}
		
		if(captionStyle.isTextItalic()){
			italicView.setBackgroundResource(R.drawable.subtitle_italic_on);
		}else{
			italicView.setBackgroundResource(R.drawable.subtitle_italic_off);
		}
		if(captionStyle.isTextUnderline()){
			underlineView.setBackgroundResource(R.drawable.subtitle_underline_on);
		}else{
			underlineView.setBackgroundResource(R.drawable.subtitle_underline_off);
		}
	}
	
	/**
	 * GONE, unlike INVISIBLE, means the hidden previews take no layout space.
	 */
	private void hidePresets(){
		presetView5.setVisibility(View.GONE);
		presetView6.setVisibility(View.GONE);
		presetView7.setVisibility(View.GONE);
		presetView8.setVisibility(View.GONE);
		presetView9.setVisibility(View.GONE);
	}
	
	public SubtitleStyle getCaptionStyle() {
		return captionStyle;
	}
	/**
	 * Passing null leaves the views showing their last state. A style must be set before the user
	 * interacts with the panel, because every handler writes to it directly.
	 */
	public void setCaptionStyle(SubtitleStyle captionStyle) {
		this.captionStyle = captionStyle;
		if(this.captionStyle!=null){
			updateFromStyle();
		}
	}
	
}
