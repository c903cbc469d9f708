/*
 * Displays a rate prompt overlay gated by RateManager and animates its card when it first appears.
 * guideShown tracks whether the prompt is up and changes only when RateManager.show or hide
 * reports success, so repeated show or hide calls are ignored. Tapping the overlay itself hides
 * it.
 */
package com.velvovex.mx.videoplayer.rate;

import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import com.velvovex.mx.videoplayer.AnimatorGroup;
import com.velvovex.mx.videoplayer.PropertyAnimatorFactory;
import com.velvovex.mx.videoplayer.PropertyAnimator;
import com.velvovex.mx.videoplayer.R;
import com.velvovex.mx.videoplayer.TaskScheduler;
import com.velvovex.mx.videoplayer.RateManager;
import com.velvovex.mx.videoplayer.RateGuideCallback;
import com.velvovex.mx.videoplayer.RateGuideHideListener;

public class RateGuideView extends FrameLayout implements View.OnClickListener{
	private boolean guideShown = false;
	private RateManager rateManager;
	
	public RateGuideView(Context context){
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		View.inflate(context, R.layout.layout_rate_guide, this);
		rateManager = new RateManager(context.getApplicationContext());
		setOnClickListener(this);
	}
	
	public void showGuide(){
		// All three conditions must hold, and a false return from show leaves guideShown false, so
		// a later call can try again.
		if(!guideShown && rateManager != null && rateManager.show(this)){
			guideShown = true;
			animateGuide(findViewById(R.id.rate_guide_card));
		}
	}
	
	public void showGuideDelayed(long delay){
		// This only defers the work to a RateGuideCallback; no guideShown check happens here.
		TaskScheduler.schedule(new RateGuideCallback(this), 0, delay);
	}
	
	public void hideGuide() {
		if(guideShown && rateManager != null && rateManager.hide(this)){
			guideShown = false;
		}
	}

	@Override
	public void onClick(View v) {
		if( v == this) {
			hideGuide();
		}
	}
	
	private void animateGuide(final View card){
		// A missing card skips the animation, but guideShown has already been set by then.
		if(card != null){
			float offset = getContext().getResources().getDimension(R.string.common_google_play_services_update_button);
			// animUp lifts the card by offset over 600 ms while speeding up, and animDown brings
			// it back to rest over 400 ms while slowing down.
			PropertyAnimator animUp = PropertyAnimatorFactory.ofFloat(card, "translationY", new float[]{0.0f, -offset});
			animUp.setInterpolator(new AccelerateInterpolator());
			animUp.setDuration(600);
			PropertyAnimator animDown = PropertyAnimatorFactory.ofFloat(card, "translationY", new float[]{-offset, 0.0f});
			animDown.setInterpolator(new DecelerateInterpolator());
			animDown.setDuration(400);
			
			AnimatorGroup animUpSet = new AnimatorGroup();
			animUpSet.play(animUp, animDown);
			
			AnimatorGroup animDownSet = new AnimatorGroup();
			animDownSet.play(animUp, animDown);
			
			AnimatorGroup animSet = new AnimatorGroup();
			animSet.play(animUpSet, animDownSet);
			animSet.addListener(new RateGuideHideListener(this));
			animSet.start();
		}
	}

}
