/*
 * First step of the slide-in for the second photo. It publishes the 0.9-interval hold animator as
 * inAnimator, and when that ends it fades the back view to alpha 1 while moving it to 10% of its
 * path over 0.1 of the interval. DriftStartListener then takes over. With interval 5000 ms the
 * fade-in lasts 500 ms and ends as the first photo finishes fading out.
 */
package com.solberel.stone.jean.poweralbum;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

class SlideInListener implements Animator.AnimatorListener
{
    final SlideshowPlayer owner;
    private final ObjectAnimator animator;
    private final SlideLayout layout;
    private final ImageView view;
    private final ImageView nextView;
    
    SlideInListener(SlideshowPlayer owner, ObjectAnimator animator, SlideLayout layout, ImageView view, ImageView nextView)
    {
        this.owner= owner;
        this.animator= animator;
        this.layout= layout;
        this.view= view;
        this.nextView= nextView;
    }
    
    @Override
    public void onAnimationStart(Animator animation)
    {
        owner.inAnimator= animator;
    }
    
    @Override
    public void onAnimationEnd(Animator animation)
    {
        // The position 10% along the path matches the distance the fade-out leg covers in the same
        // time.
        PropertyValuesHolder x1= PropertyValuesHolder.ofFloat("x", layout.startX+(layout.endX-layout.startX)*0.1f);
        PropertyValuesHolder y1= PropertyValuesHolder.ofFloat("y", layout.startY+(layout.endY-layout.startY)*0.1f);
        PropertyValuesHolder alpha1= PropertyValuesHolder.ofFloat("alpha", 1.0f);
        
        ObjectAnimator fadeInAnimator= ObjectAnimator.ofPropertyValuesHolder(view, x1, y1, alpha1);
        fadeInAnimator.setDuration((long)((float)owner.interval*0.1f));
        fadeInAnimator.setInterpolator(new LinearInterpolator());
        fadeInAnimator.addListener(new DriftStartListener(this, fadeInAnimator, layout, view, nextView));
        fadeInAnimator.start();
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
