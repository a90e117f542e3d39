package com.solberel.stone.jean.poweralbum;

import android.os.SystemClock;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

// ========================================================
// Zoom animation: brings the scale from its current value to targetScale around a fixed focus,
// one step per animation frame (started with PhotoView.startAnimation)
// ========================================================
class AnimatedZoom implements Runnable
{
    static final float ZOOM_TIME= 300f;                                                        // duration in ms
    
    final PhotoView owner;
    
    private final long startTime;
    private final float startScale, targetScale;
    private final float focusX, focusY;
    private final boolean stretch;
    private final Interpolator interpolator= new AccelerateDecelerateInterpolator();
    
    /**
     * stretch is handed to PhotoView.scaleImage on each step: true lets the steps pass through
     * the over-zoomed range that a pinch may leave behind.
     */
    AnimatedZoom(PhotoView owner, float targetScale, float focusX, float focusY, boolean stretch)
    {
        this.owner= owner;
        this.startTime= SystemClock.uptimeMillis();
        this.startScale= owner.currentScale;
        this.targetScale= targetScale;
        this.focusX= focusX;
        this.focusY= focusY;
        this.stretch= stretch;
    }
    
    @Override
    public void run()
    {
        float t= Math.min(1f, (SystemClock.uptimeMillis()-startTime)/ZOOM_TIME);
        float scale= startScale+interpolator.getInterpolation(t)*(targetScale-startScale);
        
        // scaleImage takes a factor relative to the current scale
        owner.scaleImage(scale/owner.currentScale, focusX, focusY, stretch);
        owner.setImageMatrix(owner.matrix);
        
        if(owner.matrixChangeListener!=null)
            owner.matrixChangeListener.onMatrixChanged();
        
        if(t<1f)
            owner.postOnAnimation(this);                                                        // next frame
        else
            owner.setState(GestureState.NONE);
    }
}
