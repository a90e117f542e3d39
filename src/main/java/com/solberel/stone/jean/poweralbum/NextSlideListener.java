/*
 * Repeating counterpart of DriftStartListener for photos shown by animateSlide. While the incoming
 * fade-in runs it is published as fadeAnimator. When it ends, the index advances and a linear
 * drift from where the fade-in stopped to 90% of the path starts, and RestartSlideListener takes
 * over. The drift lasts 0.8 of the interval for 80% of the path, matching the speed of the fade
 * legs.
 */
package com.solberel.stone.jean.poweralbum;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

class NextSlideListener implements Animator.AnimatorListener
{
    final SlideshowPlayer owner;
    private final ObjectAnimator animator;
    private final SlideLayout layout;
    private final ImageView view;
    private final ImageView nextView;
    
    NextSlideListener(SlideshowPlayer owner, ObjectAnimator animator, SlideLayout layout, ImageView view, ImageView nextView)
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
        owner.fadeAnimator= animator;
    }
    
    @Override
    public void onAnimationEnd(Animator animation)
    {
        // After this, currentIndex names the photo the next animateSlide call will show in the
        // other view.
        owner.advanceIndex();
        
        PropertyValuesHolder x1= PropertyValuesHolder.ofFloat("x", layout.startX+(layout.endX-layout.startX)*0.9f);
        PropertyValuesHolder y1= PropertyValuesHolder.ofFloat("y", layout.startY+(layout.endY-layout.startY)*0.9f);
        
        ObjectAnimator driftAnimator= ObjectAnimator.ofPropertyValuesHolder(view, x1, y1);
        // With interval 5000 ms the drift lasts 4000 ms, so a new photo begins fading in every
        // 4500 ms.
        driftAnimator.setDuration((long)((float)owner.interval*0.8f));
        driftAnimator.setInterpolator(new LinearInterpolator());
        driftAnimator.addListener(new RestartSlideListener(this, driftAnimator, view, nextView, layout));
        driftAnimator.start();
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
