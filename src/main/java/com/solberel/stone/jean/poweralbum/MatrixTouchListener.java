/*
 * Handles one-finger panning for a PhotoView and passes every touch event on. Each event first
 * goes to the owner's scale and gesture detectors, which may change owner.state. Panning then runs
 * only while the state is NONE, DRAG or FLING. After every event the owner's matrix is applied to
 * the view again, and the user touch listener and the matrix-change listener are notified when
 * they are set.
 */
package com.solberel.stone.jean.poweralbum;

import android.annotation.SuppressLint;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

// ========================================================
// 触摸事件监听器
// ========================================================
class MatrixTouchListener implements View.OnTouchListener
{
    final PhotoView owner;
    
    /**
     * Position of the previous event in the drag, so each move applies only the change since that
     * event.
     */
    private PointF lastPoint;
    
    MatrixTouchListener(PhotoView owner)
    {
        this.owner= owner;
        
        lastPoint= new PointF();
    }
    
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        // The detectors see the event before the state check, so a pinch that begins on this event
        // has already set ZOOM and skips the drag code below.
        owner.scaleDetector.onTouchEvent(event);
        owner.gestureDetector.onTouchEvent(event);
        
        PointF touchPoint= new PointF(event.getX(), event.getY());
        
        if((owner.state==GestureState.NONE)||(owner.state==GestureState.DRAG)||(owner.state==GestureState.FLING))  // 无手势、拖动或滑动时
        {
            switch(event.getActionMasked())                                                               // 按指针触摸动作
            {
                case MotionEvent.ACTION_DOWN:                                                   // 按下时
                    lastPoint.set(touchPoint);                                                      // 记录触点位置
                    
                    // A new touch stops a running fling before dragging begins.
                    if(owner.fling!=null)                                                       // 停止正在进行的滑动
                        owner.fling.cancelFling();
                    
                    owner.setState(GestureState.DRAG);                                              // 转为拖动状态
                    
                    break;
                
                case MotionEvent.ACTION_MOVE:                                                   // 移动时
                    if(owner.state==GestureState.DRAG)                                              // 拖动时
                    {
                        float dx= touchPoint.x-lastPoint.x;                                         // 横向位移
                        float dy= touchPoint.y-lastPoint.y;                                         // 纵向位移
                        
                        // The raw deltas are passed along with the view size and image size on
                        // each axis, and the returned amounts are what the matrix is moved by.
                        final float fixTransX= owner.fixDragTranslation(dx, owner.viewWidth, owner.getImageWidth());     // 横向修正过后的位移
                        final float fixTransY= owner.fixDragTranslation(dy, owner.viewHeight, owner.getImageHeight());   // 纵向修正过后的位移
                        
                        owner.matrix.postTranslate(fixTransX, fixTransY);                                   // 平移
                        owner.fixTranslation();                                                              // 修正平移量
                        
                        lastPoint.set(touchPoint.x, touchPoint.y);                                  // 记录触点位置
                    }
                    break;
                
                case MotionEvent.ACTION_UP:                                                     // 按下后抬起时
                // Lifting any finger ends the drag. A finger still down then pans no more until a
                // new ACTION_DOWN, since only the DRAG state moves the image.
                case MotionEvent.ACTION_POINTER_UP:                                             // 多点按下的其中一点抬起时
                    owner.setState(GestureState.NONE);                                                   // 转为无状态
                    break;
            }
        }
        
        owner.setImageMatrix(owner.matrix);                                                          // 更新图像显示变换矩阵
        
        if(owner.userTouchListener!=null)
            owner.userTouchListener.onTouch(v, event);
        if(owner.matrixChangeListener!=null)
            owner.matrixChangeListener.onMatrixChanged();
        
        // Returning true keeps the move and up events of the gesture coming to this listener.
        return true;
    }
    
}
