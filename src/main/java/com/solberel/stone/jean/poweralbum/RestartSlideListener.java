/*
 * Closes each cycle of the repeating slideshow. It publishes the drift as fadeAnimator, and when
 * the drift ends it calls animateSlide with the drifting view as the outgoing one and the other
 * view as the incoming one. The two views swap roles each time, and the loop runs until
 * cancelAdvance removes the listeners.
 */
package com.solberel.stone.jean.poweralbum;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.widget.ImageView;

class RestartSlideListener implements Animator.AnimatorListener
{
    final NextSlideListener owner;
    private final ObjectAnimator animator;
    private final ImageView view;
    private final ImageView nextView;
    private final SlideLayout layout;
    
    RestartSlideListener(NextSlideListener owner, ObjectAnimator animator, ImageView view, ImageView nextView, SlideLayout layout)
    {
        this.owner= owner;
        this.animator= animator;
        this.view= view;
        this.nextView= nextView;
        this.layout= layout;
    }
    
    @Override
    public void onAnimationStart(Animator animation)
    {
        owner.owner.fadeAnimator= animator;
    }
    
    @Override
    public void onAnimationEnd(Animator animation)
    {
        // The outgoing view fades out toward its own path's end, covering the last 10%.
        owner.owner.animateSlide(view, nextView, layout.endX, layout.endY);
    }
    
    @Override
    public void onAnimationCancel(Animator animation)
    {
    }
    
    @Override
    public void onAnimationRepeat(Animator animation)
    {
    }
    
}
