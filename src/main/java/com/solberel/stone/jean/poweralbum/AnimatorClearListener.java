/*
 * Keeps the player's outAnimator set to the fade-out that SlideOutListener starts for the first
 * photo, and clears it when the fade-out ends. While it is set, SlideshowPlayer.cancelAdvance can
 * find and cancel it. The cancel and repeat callbacks do nothing.
 */
package com.solberel.stone.jean.poweralbum;

import android.animation.Animator;
import android.animation.ObjectAnimator;

class AnimatorClearListener implements Animator.AnimatorListener
{
    final SlideOutListener owner;
    private final ObjectAnimator animator;
    
    AnimatorClearListener(SlideOutListener owner, ObjectAnimator animator)
    {
        this.owner= owner;
        this.animator= animator;
    }
    
    @Override
    public void onAnimationStart(Animator animation)
    {
        owner.owner.outAnimator= animator;
    }
    
    @Override
    public void onAnimationEnd(Animator animation)
    {
        // A cancelled animator also reaches onAnimationEnd, so the slot is cleared either way.
        owner.owner.outAnimator= null;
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
