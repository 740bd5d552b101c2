/*
 * Plays the app's two view effects: a bounce that loads the bounce animation resource and drives
 * it with DampedBounceInterpolator, and a cross-fade that swaps which of two views is shown. Each
 * call loads fresh Animation objects from the context given at construction.
 */
package com.evretec.learnenglishdaily;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public class ViewAnimator {
    Context context;
    /**
     * Hold the views of the latest crossFade call; nothing else in this class reads them.
     */
    public View fadeOutView, fadeInView;

    public ViewAnimator(Context context) {
        this.context = context;
    }

    public void bounceView(View v) {
        Animation bounceAnimation = AnimationUtils.loadAnimation(context, R.anim.bounce);
        // Replaces whatever interpolator the resource declares; decay 0.2 and frequency 20 give a
        // quick, tightly damped wobble.
        bounceAnimation.setInterpolator(new DampedBounceInterpolator(0.2, 20));
        v.startAnimation(bounceAnimation);
    }

    /**
     * Both animations start together. fadeIn turns VISIBLE as its animation starts, since a device
     * runs no animation on a GONE view; fadeOut turns GONE when its own animation ends. The
     * listeners use the parameters, not the fields.
     */
    public void crossFade(final View fadeOut, final View fadeIn) {
        this.fadeOutView = fadeOut;
        this.fadeInView = fadeIn;
        Animation fadeOutAnim = AnimationUtils.loadAnimation(context, R.anim.fade_out);
        fadeOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // GONE rather than INVISIBLE, so the faded view stops taking layout space.
                fadeOut.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        fadeOutView.startAnimation(fadeOutAnim);
        Animation fadeInAnim = AnimationUtils.loadAnimation(context, R.anim.fade_in);
        fadeInAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Sets VISIBLE again at the end, so the view is left visible even if its
                // visibility changed during the fade.
                fadeIn.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        fadeInView.setVisibility(View.VISIBLE);
        fadeInView.startAnimation(fadeInAnim);
    }
}
