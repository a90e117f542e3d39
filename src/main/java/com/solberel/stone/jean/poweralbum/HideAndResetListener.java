/*
 * When an animation ends, this listener hides the view and returns it to unit scale at
 * targetView's position, so the next animation starts from a neutral state. Start and cancel are
 * no-ops. Because Animator calls onAnimationEnd after onAnimationCancel, a cancelled run is reset
 * here too.
 */
package com.solberel.stone.jean.poweralbum;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HideAndResetListener extends AnimatorListenerAdapter {
    final MainActivity activity;
    private final View view;
    private final View targetView;
    HideAndResetListener(MainActivity activity, View view, View targetView) {
        this.activity = activity;
        this.view = view;
        this.targetView = targetView;
    } // HideAndResetListener constructor
    @Override
    public void onAnimationCancel(Animator animation) {
    } // onAnimationCancel

    @Override
    public void onAnimationEnd(Animator animation) {
        // Hide the view and reset its scale and position for next use
        view.setAlpha(0f);
        view.setVisibility(View.GONE);
        view.setScaleX(1f);
        view.setScaleY(1f);
        // The position is read from targetView when the animation ends, not at construction, so
        // the reset follows any layout change made during the animation.
        view.setX(targetView.getX());
        view.setY(targetView.getY());
    } // onAnimationEnd

    @Override
    public void onAnimationStart(Animator animation) {
    } // onAnimationStart
} // HideAndResetListener
