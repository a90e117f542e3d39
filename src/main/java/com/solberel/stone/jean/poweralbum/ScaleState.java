/*
 * Bundles a PhotoView with a scale factor, a focus point and an ImageView.ScaleType in one mutable
 * value; the constructor only stores its arguments.
 */
package com.solberel.stone.jean.poweralbum;

import android.widget.ImageView;

//缩放状态
class ScaleState
{
    final PhotoView owner;
    
    public float scale, focusX, focusY;
    public ImageView.ScaleType scaleType;
    
    public ScaleState(PhotoView owner, float scale, float focusX, float focusY, ImageView.ScaleType scaleType)
    {
        this.owner= owner;
        
        this.scale= scale;
        this.focusX= focusX;
        this.focusY= focusY;
        this.scaleType= scaleType;
    }
}
