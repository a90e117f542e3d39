package com.solberel.stone.jean.poweralbum;

import android.widget.OverScroller;

// ========================================================
// Fling: moves the zoomed image on after a quick swipe, slowing down, one step per animation
// frame, never past the edges of the image
// ========================================================
class FlingRunnable implements Runnable
{
    final PhotoView owner;
    
    private OverScroller scroller;
    private int currX, currY;
    
    FlingRunnable(PhotoView owner, int velocityX, int velocityY)
    {
        this.owner= owner;
        owner.setState(GestureState.FLING);
        scroller= new OverScroller(owner.getContext());
        
        float[] values= new float[9];
        owner.matrix.getValues(values);
        int startX= (int)values[android.graphics.Matrix.MTRANS_X];
        int startY= (int)values[android.graphics.Matrix.MTRANS_Y];
        
        // The translation may go from (view - image) to 0 on an axis where the image is larger
        int minX= startX, maxX= startX, minY= startY, maxY= startY;
        float imageWidth= owner.getImageWidth(), imageHeight= owner.getImageHeight();
        if(imageWidth>owner.viewWidth)
        {
            minX= owner.viewWidth-(int)imageWidth;
            maxX= 0;
        }
        if(imageHeight>owner.viewHeight)
        {
            minY= owner.viewHeight-(int)imageHeight;
            maxY= 0;
        }
        
        scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
        currX= startX;
        currY= startY;
    }
    
    void cancelFling()
    {
        scroller.forceFinished(true);
        if(owner.state==GestureState.FLING)
            owner.setState(GestureState.NONE);
    }
    
    @Override
    public void run()
    {
        if(scroller.isFinished()||!scroller.computeScrollOffset())
        {
            if(owner.state==GestureState.FLING)
                owner.setState(GestureState.NONE);
            return;
        }
        
        int newX= scroller.getCurrX();
        int newY= scroller.getCurrY();
        owner.matrix.postTranslate(newX-currX, newY-currY);
        owner.fixTranslation();
        owner.setImageMatrix(owner.matrix);
        currX= newX;
        currY= newY;
        
        if(owner.matrixChangeListener!=null)
            owner.matrixChangeListener.onMatrixChanged();
        
        owner.postOnAnimation(this);
    }
}
