package com.solberel.stone.jean.poweralbum;

import android.view.GestureDetector;
import android.view.MotionEvent;

// ========================================================
// Tap and fling listener of PhotoView: MatrixTouchListener takes every touch, so a single tap is
// turned into the view's click here, and a fling starts a FlingRunnable
// ========================================================
class TapGestureListener extends GestureDetector.SimpleOnGestureListener
{
    final PhotoView owner;
    
    TapGestureListener(PhotoView owner)
    {
        super();
        this.owner= owner;
    }
    
    @Override
    public boolean onSingleTapConfirmed(MotionEvent e)
    {
        // Only confirmed single taps click, so the first tap of a double tap does not.
        return owner.performClick();
    }
    
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
    {
        // At most one fling runs; the old one is cancelled before being replaced.
        if(owner.fling!=null)
            owner.fling.cancelFling();
        // Velocities in pixels per second, truncated to int.
        owner.fling= new FlingRunnable(owner, (int)velocityX, (int)velocityY);
        owner.postOnAnimation(owner.fling);
        return true;
    }
}
