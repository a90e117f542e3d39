/*
 * Listener for the zoom-back animation. On start it hides the viewer layout. On end it clears the
 * activity's runningAnimator and, unless the animation was cancelled, posts a ZoomBackRunnable
 * that opens the browse activity.
 */
package com.solberel.stone.jean.poweralbum;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

class ZoomBackAnimListener extends AnimatorListenerAdapter {
    final MainActivity activity;
    // A cancelled animator also calls onAnimationEnd.
    private boolean cancelled;
    ZoomBackAnimListener(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onAnimationCancel(Animator animation) {
        this.activity.runningAnimator = null;
        cancelled = true;
    }
    @Override
    public void onAnimationEnd(Animator animation) {
        this.activity.runningAnimator = null;
        if (cancelled)
            return;
        // open the browse activity for the selected item
        Handler h = new Handler();
        h.post(new ZoomBackRunnable(this));
    }
    @Override
    public void onAnimationStart(Animator animation) {
        RelativeLayout viewer = (RelativeLayout)activity.findViewById(R.id.viewer);
        viewer.setVisibility(View.GONE);
    }
}  // ZoomBackAnimListener
