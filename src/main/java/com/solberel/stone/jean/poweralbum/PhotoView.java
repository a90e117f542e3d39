package com.solberel.stone.jean.poweralbum;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Movie;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

// ========================================================
// Zoomable page view of the photo viewer: the image is drawn through a matrix that fits it to
// the view (scale 1), pinch zooms it between minScale and maxScale (springing back when a pinch
// goes past them), a drag pans it and a fling throws it. Created only in code.
// ========================================================
public class PhotoView extends ImageView
{
    /**
     * Told after each change of the matrix.
     */
    interface OnMatrixChangedListener
    {
        void onMatrixChanged();
    }
    
    /** During a pinch the scale may go this far past the limits before it springs back. */
    static final float STRETCH_FACTOR= 1.25f;
    
    ScaleGestureDetector scaleDetector;
    GestureDetector gestureDetector;
    GestureState state= GestureState.NONE;
    
    Matrix matrix= new Matrix();
    FlingRunnable fling;
    
    int viewWidth, viewHeight;
    
    // Scales are relative to the fitted image: 1 shows the whole image in the view.
    float currentScale= 1f;
    float minScale= 1f;
    float maxScale= 3f;
    
    OnMatrixChangedListener matrixChangeListener;
    OnTouchListener userTouchListener;
    
    private int degrees;
    private Bitmap cachedBitmap;
    private Movie movie;
    /**
     * Scratch array reused by every getValues call. Each call overwrites what the previous one
     * left.
     */
    private final float[] values= new float[9];
    
    public PhotoView(Context context)
    {
        super(context);
        // MATRIX makes ImageView draw through setImageMatrix. Any other scale type would ignore
        // the matrix.
        setScaleType(ScaleType.MATRIX);
        scaleDetector= new ScaleGestureDetector(context, new ZoomGestureListener(this));
        gestureDetector= new GestureDetector(context, new TapGestureListener(this));
        // super is called directly so the internal listener is installed. The override below only
        // stores a caller's listener.
        super.setOnTouchListener(new MatrixTouchListener(this));
    }
    
    /**
     * The listener is called by MatrixTouchListener after the view's own handling.
     */
    @Override
    public void setOnTouchListener(OnTouchListener listener)
    {
        userTouchListener= listener;
    }
    
    void setState(GestureState state)
    {
        this.state= state;
    }
    
    @Override
    public void setImageDrawable(Drawable drawable)
    {
        super.setImageDrawable(drawable);
        // Every new drawable resets zoom and pan to the fitted view.
        fitImage();
    }
    
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth= w;
        viewHeight= h;
        // The size is stored first because fitImage does nothing while either dimension is 0.
        fitImage();
    }
    
    /**
     * Shows the whole image centred in the view and resets the scale to 1.
     */
    void fitImage()
    {
        Drawable drawable= getDrawable();
        // Returns until both a sized drawable and a laid-out view exist. setImageDrawable and
        // onSizeChanged each call it again.
        if(drawable==null||drawable.getIntrinsicWidth()<=0||drawable.getIntrinsicHeight()<=0||viewWidth==0||viewHeight==0)
            return;
        
        // A running fling would keep moving the matrix after it has been reset.
        if(fling!=null)
            fling.cancelFling();
        
        float width= drawable.getIntrinsicWidth();
        float height= drawable.getIntrinsicHeight();
        // E.g. a 4000x3000 image in a 1080x1920 view: min(0.27, 0.64) = 0.27. The width fills the
        // view, and the 810 px height is offset by (1920-810)/2 = 555.
        float scale= Math.min(viewWidth/width, viewHeight/height);
        
        matrix.setScale(scale, scale);
        matrix.postTranslate((viewWidth-scale*width)/2, (viewHeight-scale*height)/2);
        currentScale= 1f;
        setImageMatrix(matrix);
    }
    
    /**
     * Width of the image as drawn now, in view pixels.
     */
    float getImageWidth()
    {
        Drawable drawable= getDrawable();
        if(drawable==null)
            return 0;
        matrix.getValues(values);
        // MSCALE_X alone gives the drawn width because the matrix is built only from scales and
        // translations, never rotation or skew.
        return values[Matrix.MSCALE_X]*drawable.getIntrinsicWidth();
    }
    
    float getImageHeight()
    {
        Drawable drawable= getDrawable();
        if(drawable==null)
            return 0;
        matrix.getValues(values);
        return values[Matrix.MSCALE_Y]*drawable.getIntrinsicHeight();
    }
    
    /**
     * A drag moves the image only along an axis on which it is larger than the view.
     */
    float fixDragTranslation(float delta, float viewSize, float contentSize)
    {
        if(contentSize<=viewSize)
            return 0;
        return delta;
    }
    
    /**
     * Offset that brings trans within its range: an image larger than the view must cover it, a
     * smaller one is centred.
     */
    private float fixTrans(float trans, float viewSize, float contentSize)
    {
        // E.g. view 1000, content 600, trans 50: returns 150, so the offset becomes 200 and the
        // image is centred. With content 1500, trans must stay in [-500, 0]: 30 gives -30, and
        // -700 gives 200.
        if(contentSize<=viewSize)
            return (viewSize-contentSize)/2-trans;
        
        float minTrans= viewSize-contentSize;
        if(trans<minTrans)
            return minTrans-trans;
        if(trans>0)
            return -trans;
        return 0;
    }
    
    /**
     * Moves the image so that no gap shows on a side where it is larger than the view.
     */
    void fixTranslation()
    {
        matrix.getValues(values);
        // Java evaluates arguments left to right, so MTRANS_X is read before getImageWidth refills
        // values. Both refill from the same matrix, so MTRANS_Y still matches.
        float fixX= fixTrans(values[Matrix.MTRANS_X], viewWidth, getImageWidth());
        float fixY= fixTrans(values[Matrix.MTRANS_Y], viewHeight, getImageHeight());
        
        if(fixX!=0||fixY!=0)
            matrix.postTranslate(fixX, fixY);
    }
    
    /**
     * Scales the matrix by deltaScale around the focus. The result stays within minScale and
     * maxScale, or within STRETCH_FACTOR past them when stretch is true.
     */
    void scaleImage(float deltaScale, float focusX, float focusY, boolean stretch)
    {
        float lower= stretch ? minScale/STRETCH_FACTOR : minScale;
        float upper= stretch ? maxScale*STRETCH_FACTOR : maxScale;
        
        // After clamping, deltaScale is recomputed so the matrix and currentScale agree. E.g. 2.8
        // × 1.2 with max 3 clamps to 3, applying 3/2.8 ≈ 1.071.
        float origScale= currentScale;
        currentScale*= deltaScale;
        if(currentScale>upper)
        {
            currentScale= upper;
            deltaScale= upper/origScale;
        }
        else if(currentScale<lower)
        {
            currentScale= lower;
            deltaScale= lower/origScale;
        }
        
        matrix.postScale(deltaScale, deltaScale, focusX, focusY);
        // Scaling about the focus can open a gap at an edge. It is closed here after every scale.
        fixTranslation();
    }
    
    void startAnimation(AnimatedZoom animation)
    {
        setState(GestureState.ANIMATE_ZOOM);
        // postOnAnimation runs the animation on the next frame, after the state has changed.
        postOnAnimation(animation);
    }
    
    /**
     * True while the zoomed image can still be panned that way: direction < 0 when part of it is
     * hidden beyond the left edge, > 0 when beyond the right edge.
     */
    @Override
    public boolean canScrollHorizontally(int direction)
    {
        float width= getImageWidth();
        // The 1 px slack absorbs float rounding, so a fitted image never reports that it can
        // scroll.
        if(width<=viewWidth+1)
            return false;
        
        matrix.getValues(values);
        float x= values[Matrix.MTRANS_X];
        if(direction<0)
            return x<-1;
        return x+width>viewWidth+1;
    }
    
    /**
     * Shows a newly loaded bitmap (fitted to the view). The view owns it: it is kept as the cached
     * bitmap, and the one it replaces is recycled.
     */
    void showBitmap(Bitmap bitmap)
    {
        Bitmap old= cachedBitmap;
        cachedBitmap= bitmap;
        setImageBitmap(bitmap);
        // The same bitmap passed again, or one already recycled, is never recycled a second time.
        if(old!=null&&old!=bitmap&&!old.isRecycled())
            old.recycle();
    }
    
    Bitmap getCachedBitmap()
    {
        return cachedBitmap;
    }
    
    void setCachedBitmap(Bitmap bitmap)
    {
        // Unlike showBitmap, this swaps the reference without recycling the previous bitmap.
        cachedBitmap= bitmap;
    }
    
    /**
     * The rotation of the shown image against the file's pixels, in degrees from 0 to 270.
     */
    int getImageRotation()
    {
        return degrees;
    }
    
    void setImageRotation(int degrees)
    {
        // Reduced modulo 360, e.g. 450 becomes 90. Java's % keeps the sign, so -90 stays -90.
        this.degrees= degrees%360;
    }
    
    boolean hasMovie()
    {
        return movie!=null;
    }
    
    void setMovie(Movie movie)
    {
        this.movie= movie;
    }
}
