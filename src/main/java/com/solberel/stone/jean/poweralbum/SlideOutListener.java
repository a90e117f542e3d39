/*
 * Follows the first photo's 0.9-interval drift. When it starts, it publishes that drift as
 * outAnimator and raises the popup controls above the slideshow frame. When it ends, it moves the
 * view the last 10% to its path's end point and fades it to alpha 0 over 0.1 of the interval. This
 * runs alongside the back view's fade-in.
 */
package com.solberel.stone.jean.poweralbum;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

class SlideOutListener implements Animator.AnimatorListener
{
    final SlideshowPlayer owner;
    private final ObjectAnimator animator;
    private final SlideLayout layout;
    private final ImageView view;
    
    SlideOutListener(SlideshowPlayer owner, ObjectAnimator animator, SlideLayout layout, ImageView view)
    {
        this.owner= owner;
        this.animator= animator;
        this.layout= layout;
        this.view= view;
    }
    
    @Override
    public void onAnimationStart(Animator animation)
    {
        owner.outAnimator= animator;
        
        // bring controls to front
        owner.bringControlsToFront();
    }
    
    @Override
    public void onAnimationEnd(Animator animation)
    {
        PropertyValuesHolder x1= PropertyValuesHolder.ofFloat("x", layout.endX);
        PropertyValuesHolder y1= PropertyValuesHolder.ofFloat("y", layout.endY);
        PropertyValuesHolder alpha1= PropertyValuesHolder.ofFloat("alpha", 0.0f);
        
        ObjectAnimator fadeOutAnimator= ObjectAnimator.ofPropertyValuesHolder(view, x1, y1, alpha1);
        fadeOutAnimator.setDuration((long)((float)owner.interval*0.1f));
        fadeOutAnimator.setInterpolator(new LinearInterpolator());
        fadeOutAnimator.start();
        
        // AnimatorClearListener keeps outAnimator in step with this fade-out.
        fadeOutAnimator.addListener(new AnimatorClearListener(this, fadeOutAnimator));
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
