/*
 * Fragment that shows one BasePopupView at a time over a tappable overlay. onResume shows the
 * first popup once. After that, each popup asks for its successor through PopupNextListener. A
 * null successor, or a tap on the overlay, dismisses the fragment and sends onConfirm to the
 * listener. Each new popup is added invisible, then after a short delay it slides up from the
 * bottom or fades in at the center.
 */
package com.velvovex.mx.videoplayer;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.velvovex.mx.videoplayer.edit.popupview.RenamePopupView;
import com.velvovex.mx.videoplayer.edit.popupview.base.BasePopupView;

public class PopupFragment extends BaseFragment {
    private FrameLayout container;
    /**
     * The popup on screen. It is assigned before showPopup, because showDelayed and the animations
     * read this field rather than their argument.
     */
    BasePopupView popup;
    View overlay;
    /**
     * Set when the first show animation ends; after that the overlay keeps its alpha and only the
     * popup animates.
     */
    boolean animationEnded = false;
    /**
     * Guards onResume so the first popup is added only once; later resumes only call onShow.
     */
    private boolean shown = false;
    private PopupOperateListener listener;
    /**
     * Posted on the popup view by showPopup after the view is added.
     */
    private Runnable showDelayed = new Runnable() {
        @Override
        public void run() {

            animateShow(true);
        }
    };

    private View.OnClickListener overlayClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            dismiss();
        }
    };

    public PopupFragment(BasePopupView view) {
        this.popup = view;

    }

    private PopupNextListener popupNextListener = new PopupNextListener() {
        @Override
        public void onPopupNext(final BasePopupView view) {

            if (view == null) {
                dismiss();
            } else {
                Logger.info("PopupFragment", this.getClass().getSimpleName() + "," + (view instanceof RenamePopupView));
                // Centered popups replace each other directly; others slide out first
                if (popup.getGravity() == view.getGravity() && popup.getGravity() == Gravity.CENTER) {

                    popup = view;
                    showPopup(view);

                } else {

                    // The new popup is installed only when the slide-down finishes, so the old one
                    // stays on screen for those 100 ms.
                    slideDown(new AnimationListener() {
                        @Override
                        public void onAnimationEnd(BaseAnimator result) {
                            popup = view;
                            showPopup(view);
                        }
                    });
                }

            }

        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.popup_container, container, false);
        this.container = v.findViewById(R.style.TextAppearance_Widget_AppCompat_ExpandedMenu_Item);
        overlay = v.findViewById(R.style.TextAppearance_AppCompat_Widget_TextView_SpinnerItem);
        overlay.setOnClickListener(overlayClick);
        return v;

    }

    @Override
    public void onResume() {

        if (!shown) {

            shown = true;

            showPopup(popup);
        }
        // onShow runs on every resume and is paired with onHide in onPause.
        popup.onShow();
        super.onResume();


    }

    @Override
    public void onPause() {
        popup.onHide();
        super.onPause();
    }

    public void setListener(PopupOperateListener listener) {
        this.listener = listener;
    }

    private void showPopup(BasePopupView view) {

        if (view!=null) {

            // Clearing the container keeps exactly one popup in it.
            container.removeAllViews();
            ViewUtils.setGravity(this.container, view.getGravity());
            // The view is set INVISIBLE rather than GONE, so it is still laid out and getHeight is
            // real when slideUp reads it after the delay.
            view.setVisibility(View.INVISIBLE);
            view.setOnPopupNextListener(popupNextListener);
            if (view instanceof RenamePopupView) {
                // Rename popups also get a top margin and this fragment's operate listener.
                ViewUtils.setTopMargin(this.container, (int) getContext().getResources().getDimension(R.string.abc_action_bar_home_subtitle_description_format));
                ((RenamePopupView) view).setOperateListener(listener);
            }
            container.addView(view, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            // Centered popups appear after 150 ms and all others after 300 ms.
            view.postDelayed(showDelayed, view.getGravity() == Gravity.CENTER ? 150 : 300);

        }
    }

    /**
     * Only BOTTOM and CENTER gravities are animated; any other gravity is just made visible, and
     * the overlay is left as it was.
     */
    private void animateShow(boolean animated) {
        popup.setVisibility(View.VISIBLE);
        int gravity = popup.getGravity();
        if (gravity == Gravity.BOTTOM) {
            this.slideUp(animated);
        } else if (gravity == Gravity.CENTER) {
            this.fadeIn(animated);
        }
    }

    private void slideUp(boolean animated) {

        // Animates translationY from the full height down to 0 over 250 ms. A 400 px popup starts
        // 400 px lower and rises into place while the overlay fades from 0 to 1.
        PropertyAnimator animator = PropertyAnimator.ofFloat(popup.getHeight(), 0);
        animator.setDuration(250L);
        animator.addUpdateListener(new AnimationUpdateListener() {
            @Override
            public void onAnimationUpdate(PropertyAnimator animator) {
                float v = (Float) animator.getAnimatedValue();
                ViewAnimUtils.setTranslationY(popup, v);
                if (!animationEnded) {
                    float alpha = animator.getAnimatedFraction();

                    ViewAnimUtils.setAlpha(overlay, alpha);
                }


            }
        });
        animator.addListener(new AnimationListener() {
            @Override
            public void onAnimationEnd(BaseAnimator result) {
                animationEnded = true;

            }
        });
        animator.start();
        overlay.setVisibility(View.VISIBLE);
    }

    private void fadeIn(boolean animated) {

        // Popup alpha follows the animated fraction, from 0 to 1 over 250 ms.
        PropertyAnimator animator = PropertyAnimator.ofFloat(0, 1.f);
        animator.setDuration(250L);
        animator.addUpdateListener(new AnimationUpdateListener() {
            @Override
            public void onAnimationUpdate(PropertyAnimator animator) {
                float alpha = animator.getAnimatedFraction();
                ViewAnimUtils.setAlpha(popup, alpha);
                if (!animationEnded) {
                    float a = animator.getAnimatedFraction();
                    ViewAnimUtils.setAlpha(overlay, a);
                }

            }
        });
        animator.addListener(new AnimationListener() {
            @Override
            public void onAnimationEnd(BaseAnimator result) {
                animationEnded = true;
            }
        });
        animator.start();
        overlay.setVisibility(View.VISIBLE);
    }
    private void slideDown(final AnimationListener callback) {

        // Moves the popup down by its own height in 100 ms and leaves the overlay visible. When it
        // ends, the callback receives null instead of the animator.
        PropertyAnimator animator = PropertyAnimator.ofFloat(0, popup.getHeight());
        animator.setDuration(100L);
        animator.addUpdateListener(new AnimationUpdateListener() {
            @Override
            public void onAnimationUpdate(PropertyAnimator animator) {
                float v = (Float) animator.getAnimatedValue();
                ViewAnimUtils.setTranslationY(popup, v);
            }
        });
        animator.addListener(new AnimationListener() {
            @Override
            public void onAnimationEnd(BaseAnimator result) {

                callback.onAnimationEnd(null);
            }
        });
        animator.start();
    }

    /**
     * Removes this fragment, then calls onConfirm if a listener is set. This runs for overlay taps
     * and for a null next popup alike.
     */
    final void dismiss() {
        ViewUtils.removeFragment(getActivity(), this);
        if (listener != null) {

            listener.onConfirm();

        }
    }

}
