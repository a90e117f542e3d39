/*
 * Ends the first photo's run: it publishes the drift from DriftStartListener as the player's
 * inAnimator, reached through the DriftStartListener and SlideInListener owners. When the drift
 * ends, it hands over to animateSlide with the views swapped, which starts the repeating cycle,
 * then clears inAnimator because the drift has finished.
 */
package com.solberel.stone.jean.poweralbum;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.widget.ImageView;

class TransitionEndListener implements Animator.AnimatorListener
{
    final DriftStartListener owner;
    private final ObjectAnimator animator;
    private final ImageView view;
    private final ImageView nextView;
    private final SlideLayout layout;
    
    TransitionEndListener(DriftStartListener owner, ObjectAnimator animator, ImageView view, ImageView nextView, SlideLayout layout)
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
        owner.owner.owner.inAnimator= animator;
    }
    
    @Override
    public void onAnimationEnd(Animator animation)
    {
        // The drifting view becomes the outgoing one and fades toward its own end point.
        owner.owner.owner.animateSlide(view, nextView, layout.endX, layout.endY);
        owner.owner.owner.inAnimator= null;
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
