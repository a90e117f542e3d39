/*
 * When an animation ends, this listener leaves its view fully transparent and removed from layout.
 * Start and cancel do nothing. A cancelled animator still reaches onAnimationEnd, so a cancel
 * hides the view as well.
 */
package com.solberel.stone.jean.poweralbum;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class FadeOutHideListener extends AnimatorListenerAdapter {
    final MainActivity activity;
    private final View view;
    FadeOutHideListener(MainActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    } // FadeOutHideListener constructor
    @Override
    public void onAnimationCancel(Animator animation) {
    } // onAnimationCancel
    @Override
    public void onAnimationEnd(Animator animation) {
        view.setAlpha(0f);
        view.setVisibility(View.GONE);
    } // onAnimationEnd
    @Override
    public void onAnimationStart(Animator animation) {
    } // onAnimationStart
} // FadeOutHideListener
