/*
 * Second step of the first slide-in. It publishes the incoming photo's fade-in as the player's
 * inAnimator, and when that ends it advances the index. It then starts a linear drift of the same
 * view from where the fade-in stopped to 90% of its path, and TransitionEndListener takes over
 * from there.
 */
package com.solberel.stone.jean.poweralbum;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

class DriftStartListener implements Animator.AnimatorListener
{
    final SlideInListener owner;
    private final ObjectAnimator animator;
    private final SlideLayout layout;
    private final ImageView view;
    private final ImageView nextView;
    
    DriftStartListener(SlideInListener owner, ObjectAnimator animator, SlideLayout layout, ImageView view, ImageView nextView)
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
        owner.owner.inAnimator= animator;
    }
    
    @Override
    public void onAnimationEnd(Animator animation)
    {
        // Advancing here, once the incoming photo is fully shown, makes currentIndex name the
        // photo animateSlide will load into the other view.
        owner.owner.advanceIndex();
        
        PropertyValuesHolder x1= PropertyValuesHolder.ofFloat("x", layout.startX+(layout.endX-layout.startX)*0.9f);
        PropertyValuesHolder y1= PropertyValuesHolder.ofFloat("y", layout.startY+(layout.endY-layout.startY)*0.9f);
        
        ObjectAnimator driftAnimator= ObjectAnimator.ofPropertyValuesHolder(view, x1, y1);
        // 0.8 of the interval for 80% of the path keeps the 10%-per-0.1 speed of the fade legs;
        // with interval 5000 ms the drift lasts 4000 ms.
        driftAnimator.setDuration((long)((float)owner.owner.interval*0.8f));
        driftAnimator.setInterpolator(new LinearInterpolator());
        driftAnimator.addListener(new TransitionEndListener(this, driftAnimator, view, nextView, layout));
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
