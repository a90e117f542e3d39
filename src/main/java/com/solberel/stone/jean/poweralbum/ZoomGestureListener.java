/*
 * Drives pinch zoom for a PhotoView. When scaling begins the owner switches to ZOOM. Each scale
 * step passes the detector's factor and focus point to the owner and notifies the matrix-change
 * listener. When the gesture ends the state returns to NONE. If the pinch left currentScale
 * outside minScale to maxScale, an AnimatedZoom about the view centre brings it back to the nearer
 * bound.
 */
package com.solberel.stone.jean.poweralbum;

import android.view.ScaleGestureDetector;

// ========================================================
// 缩放手势监听器（继承自ScaleGestureDetector的SimpleOnScaleGestureListener类）
// ========================================================
class ZoomGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener
{
    final PhotoView owner;
    
    ZoomGestureListener(PhotoView owner)
    {
        super();
        this.owner= owner;
    }
    
    @Override
    public boolean onScale(ScaleGestureDetector detector)
    {
        // The factor is relative to the previous step, e.g. 1.05 enlarges by 5% around the point
        // between the fingers.
        owner.scaleImage(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY(), true);           //缩放图像显示矩阵
        
        if(owner.matrixChangeListener!=null)
            owner.matrixChangeListener.onMatrixChanged();
        
        return true;
    }
    
    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector)
    {
        // ZOOM makes MatrixTouchListener skip its drag handling until the state changes.
        owner.setState(GestureState.ZOOM);                                                               // 转为缩放状态
        
        return true;
    }
    
    @Override
    public void onScaleEnd(ScaleGestureDetector detector)
    {
        super.onScaleEnd(detector);
        
        owner.setState(GestureState.NONE);                                                               // 转为无状态
        
        boolean needCancel= false;
        
        // Example: maxScale 3 and a pinch that ended at 3.6 give a target of 3, while a scale
        // within bounds leaves needCancel false and starts no animation.
        float targetScale= owner.currentScale;
        
        if(owner.currentScale>owner.maxScale)                                                    // 比允许的最大缩放大（即过分放大）
        {
            targetScale= owner.maxScale;                                                    // 目标缩放比例
            needCancel= true;
        }
        else if(owner.currentScale<owner.minScale)                                               // 比允许的最小缩放小（即过分缩小）
        {
            targetScale= owner.minScale;
            needCancel= true;
        }
        
        if(needCancel)                                                                              // 如果缩放过了头（即过分放大或缩小）
        {
            // The correction zooms about the middle of the view, not about the pinch focus.
            AnimatedZoom animator= new AnimatedZoom(owner, targetScale, owner.viewWidth/2, owner.viewHeight/2, true); // 建立缩放动画
            
            owner.startAnimation(animator);                                                          // 启动缩放动画
        }
    }
}
