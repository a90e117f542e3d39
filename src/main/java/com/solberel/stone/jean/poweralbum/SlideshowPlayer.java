/*
 * Runs a pan-and-fade slideshow over the browse pager's photo paths, using two ImageViews that
 * swap roles every cycle. start hides the pager, then measures, loads and scales the current and
 * next photos; transitionTo begins the first cross-fade. After that a chain of animator listeners
 * calls animateSlide once per photo. Each call shows the prepared bitmap, starts a
 * NextSlideLoadTask for the photo after it and fades between the two views. The listeners store
 * the animator that is running in outAnimator, inAnimator or fadeAnimator, and cancelAdvance
 * cancels those, drops the load task, frees the views and returns to the pager at currentIndex.
 */
package com.solberel.stone.jean.poweralbum;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.Random;

class SlideshowPlayer extends SlideshowBase
{
    /**
     * Number of photos; nextIndex and advanceIndex wrap to 0 after index pageCount-1.
     */
    private int pageCount;
    
    /**
     * Bitmaps already scaled to their SlideLayout size, waiting to be placed in a view; each field
     * is set to null once a view takes its bitmap.
     */
    Bitmap firstBitmap, secondBitmap;
    
    /**
     * Layout animateSlide gives the incoming view when no load task is pending at the time of the
     * call.
     */
    SlideLayout currentLayout;
    
    /**
     * Photo paths from the pager's adapter; currentIndex selects the entry that computeLayout and
     * the loading code read.
     */
    String[] paths;
    int currentIndex;
    
    /**
     * Animators published by the listener chain; cancelAdvance strips listeners from and cancels
     * each one that is non-null.
     */
    ObjectAnimator outAnimator, inAnimator;
    ObjectAnimator fadeAnimator;
    
    /**
     * The two stacked views in the slideshow frame; start creates and adds them, clearBitmaps
     * removes them and sets both to null.
     */
    private ImageView frontView, backView;
    
    /**
     * Pending load of the next photo; animateSlide cancels a non-null task and loads the photo on
     * the calling thread instead.
     */
    NextSlideLoadTask loadTask;
    
    SlideshowPlayer(String songPath, BrowseActivity activity, int pageCount, int interval)
    {
        super(activity, songPath, interval);
        this.pageCount= pageCount;
    }
    
    /**
     * Lays out photo i for the translate slideshow: where it starts and ends, and its fitted size.
     */
    SlideLayout computeLayout(int i)
    {
        SlideLayout result= new SlideLayout();
        
        // Only the bounds are decoded, so outWidth and outHeight give the stored pixel size
        // without allocating the image.
        BitmapFactory.Options opts= new BitmapFactory.Options();
        opts.inJustDecodeBounds= true;
        
        BitmapFactory.decodeFile(
                paths[i],
                opts);
        
        final int orientation= BitmapUtils.getExifRotation(paths[i]);
        
        // Each limit is capped at twice the screen size.
        int scaledWidth= BrowseActivity.getMaxWidth(), scaledHeight= BrowseActivity.getMaxHeight();
        if(scaledWidth>activity.screenWidth*2&&scaledHeight>activity.screenHeight*2)
        {
            scaledWidth= activity.screenWidth*2;
            scaledHeight= activity.screenHeight*2;
        }
        else
        {
            if(scaledWidth>= activity.screenWidth*2)
                scaledWidth= activity.screenWidth*2;
            if(scaledHeight>= activity.screenHeight*2)
                scaledHeight= activity.screenHeight*2;
        }
        
        float widthRatio, heightRatio;
        // For 90 or 270 degree EXIF rotation, width and height are swapped before computing the
        // ratios, and for the fitted sizes and centring below, which are those of the rotated image.
        if(orientation==0||orientation==180)
        {
            widthRatio= (float)opts.outWidth/scaledWidth;
            heightRatio= (float)opts.outHeight/scaledHeight;
        }
        else
        {
            widthRatio= (float)opts.outHeight/scaledWidth;
            heightRatio= (float)opts.outWidth/scaledHeight;
            int rotatedWidth= opts.outHeight;
            opts.outHeight= opts.outWidth;
            opts.outWidth= rotatedWidth;
        }
        
        // A larger width ratio means width is the binding limit: the photo is fitted to
        // scaledWidth and pans sideways, otherwise it is fitted to scaledHeight and pans
        // vertically. Example: a 1080x1920 screen with limits above 2160 and 3840 caps them to
        // 2160x3840, and a 4000x3000 unrotated photo gives ratios 1.852 and 0.781, so it is fitted
        // to 2160x1620.
        final boolean isPortrait= (widthRatio>heightRatio);
        
        // nextInt()%2 is 0 for every even value, negative or not, so each direction is picked
        // about half the time.
        final boolean useLeft= (new Random()).nextInt()%2==0;
        if(useLeft)
        {
            if(isPortrait)
            {
                // Pans left by half the capped width, e.g. from x 0 to x -1080 when scaledWidth is
                // 2160; the integer division drops an odd pixel.
                result.startX= 0;
                result.endX= -scaledWidth/2;
                // The cross-axis offset centres the fitted photo on the screen and stays fixed
                // along the path, e.g. (1920-1620)/2 = 150.
                result.startY= (activity.screenHeight-opts.outHeight/widthRatio)/2;
                result.endY= result.startY;
                result.ratio= widthRatio;
                result.width= scaledWidth;
                result.height= opts.outHeight/widthRatio;
            }
            else
            {
                result.startX= (activity.screenWidth-opts.outWidth/heightRatio)/2;
                result.endX= result.startX;
                result.startY= 0;
                result.endY= -scaledHeight/2;
                result.ratio= heightRatio;
                result.width= opts.outWidth/heightRatio;
                result.height= scaledHeight;
            }
        }
        else
        {
            if(isPortrait)
            {
                // Mirror of the branch above: the photo starts half the capped size off-screen and
                // moves back to 0.
                result.startX= -scaledWidth/2;
                result.endX= 0;
                result.startY= (activity.screenHeight-opts.outHeight/widthRatio)/2;
                result.endY= result.startY;
                result.ratio= widthRatio;
                result.width= scaledWidth;
                result.height= opts.outHeight/widthRatio;
            }
            else
            {
                result.startX= (activity.screenWidth-opts.outWidth/heightRatio)/2;
                result.endX= result.startX;
                result.startY= -scaledHeight/2;
                result.endY= 0;
                result.ratio= heightRatio;
                result.width= opts.outWidth/heightRatio;
                result.height= scaledHeight;
            }
        }
        
        return result;
    }
    
    @Override
    void stop()
    {
        super.stop();
        
        cancelAdvance();
    }
    
    @Override
    void start(long delay)
    {
        // The pager is hidden and the slideshow frame is raised above it.
        super.start(delay);
        
        LoopViewPager pager= (LoopViewPager)activity.findViewById(R.id.view_pager_browse);
        pager.setVisibility(View.GONE);
        
        FrameLayout frameLayout= (FrameLayout)activity.findViewById(R.id.frame);
        frameLayout.setVisibility(View.VISIBLE);
        frameLayout.bringToFront();
        
        frontView= new ImageView(activity);
        backView= new ImageView(activity);
        frameLayout.addView(frontView);
        frameLayout.addView(backView);
        
        // Only the front view is visible at first; the back view stays at alpha 0 until
        // SlideInListener fades it in.
        frontView.setAlpha(1.0f);
        backView.setAlpha(0.0f);
        
        frontView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        backView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        frontView.setAdjustViewBounds(true);
        backView.setAdjustViewBounds(true);
        
        // Paths come from the pager's adapter, so slideshow indices match pager positions and
        // cancelAdvance can return the pager to currentIndex.
        paths= ((ImagePagerAdapter)pager.getAdapter()).getPaths();
        
        currentIndex= pager.getCurrentItem();
        SlideLayout firstLayout= computeLayout(currentIndex);
        
        int orientation= BitmapUtils.getExifRotation(paths[currentIndex]);
        // Each photo is decoded with the screen size and its EXIF rotation, then rescaled to the
        // exact fitted size computeLayout chose, truncated to whole pixels.
        firstBitmap= ImagePagerAdapter.loadBitmap(paths[currentIndex], activity.screenWidth, activity.screenHeight, orientation);
        firstBitmap= Bitmap.createScaledBitmap(firstBitmap, (int)firstLayout.width, (int)firstLayout.height, true);
        
        // currentIndex now names the second photo, so the load task started in transitionTo asks
        // for the third photo through nextIndex.
        advanceIndex();
        SlideLayout secondLayout= computeLayout(currentIndex);
        
        orientation= BitmapUtils.getExifRotation(paths[currentIndex]);
        secondBitmap= ImagePagerAdapter.loadBitmap(paths[currentIndex], activity.screenWidth, activity.screenHeight, orientation);
        secondBitmap= Bitmap.createScaledBitmap(secondBitmap, (int)secondLayout.width, (int)secondLayout.height, true);
        
        transitionTo(frontView, backView, firstLayout, secondLayout);
    }
    
    /**
     * Shows the next photo in bView and fades aView out toward the given end point; toX and toY
     * are the x and y targets.
     */
    void animateSlide(ImageView aView, ImageView bView, float toX, float toY)
    {
        SlideLayout bLayout;
        // If a task is still present, it is cancelled and the photo at currentIndex is measured,
        // decoded and scaled here. Otherwise currentLayout is used together with whatever
        // secondBitmap holds.
        if(loadTask!=null)
        {
            loadTask.cancel(true);
            loadTask= null;
            
            bLayout= computeLayout(currentIndex);
            
            final int orientation= BitmapUtils.getExifRotation(paths[currentIndex]);
            secondBitmap= ImagePagerAdapter.loadBitmap(paths[currentIndex], activity.screenWidth, activity.screenHeight, orientation);
            
            secondBitmap= Bitmap.createScaledBitmap(secondBitmap, (int)bLayout.width, (int)bLayout.height, true);
        }
        else
        {
            bLayout= currentLayout;
        }
        
        // The view is resized to the fitted size before the bitmap is set, so the image fills
        // exactly the area the layout's path assumes.
        bView.getLayoutParams().width= (int)bLayout.width;
        bView.getLayoutParams().height= (int)bLayout.height;
        bView.requestLayout();
        
        bView.setImageBitmap(secondBitmap);
        // The view now holds the bitmap; clearBitmaps later reaches it through the view's
        // drawable.
        secondBitmap= null;
        
        // Starts fetching the photo after currentIndex while this one plays.
        loadTask= new NextSlideLoadTask(this);
        loadTask.execute(nextIndex());
        
        PropertyValuesHolder x1= PropertyValuesHolder.ofFloat("x", toX);
        PropertyValuesHolder y1= PropertyValuesHolder.ofFloat("y", toY);
        PropertyValuesHolder alpha1= PropertyValuesHolder.ofFloat("alpha", 1.0f, 0.0f);
        
        // The outgoing view moves to the given end point and fades out over 0.1 of the interval,
        // e.g. 500 ms when the interval is 5000 ms.
        ObjectAnimator animator1= ObjectAnimator.ofPropertyValuesHolder(aView, x1, y1, alpha1);
        animator1.setDuration((long)((float)interval*0.1f));
        animator1.setInterpolator(new LinearInterpolator());
        animator1.start();
        
        // The incoming view jumps to its start. It then covers 10% of its path while fading in
        // over the same 0.1 interval, and NextSlideListener continues with the drift.
        bView.setX(bLayout.startX);
        bView.setY(bLayout.startY);
        
        PropertyValuesHolder x2= PropertyValuesHolder.ofFloat("x", bLayout.startX+(bLayout.endX-bLayout.startX)*0.1f);
        PropertyValuesHolder y2= PropertyValuesHolder.ofFloat("y", bLayout.startY+(bLayout.endY-bLayout.startY)*0.1f);
        PropertyValuesHolder alpha2= PropertyValuesHolder.ofFloat("alpha", 0.0f, 1.0f);
        
        ObjectAnimator animator2= ObjectAnimator.ofPropertyValuesHolder(bView, x2, y2, alpha2);
        animator2.setDuration((long)((float)interval*0.1f));
        animator2.setInterpolator(new LinearInterpolator());
        animator2.addListener(new NextSlideListener(this, animator2, bLayout, bView, aView));
        animator2.start();
    }
    
    /**
     * Starts the first cross-fade. aView shows firstBitmap and moves from its start to 90% of its
     * path over 0.9 of the interval. For the same time bView, holding secondBitmap at the alpha
     * start gave it, is held by an animator whose target is its current position. The two
     * listeners then fade aView out and bView in, and the repeating chain begins.
     */
    void transitionTo(ImageView aView, ImageView bView, SlideLayout aLayout, SlideLayout bLayout)
    {
        aView.getLayoutParams().width= (int)aLayout.width;
        aView.getLayoutParams().height= (int)aLayout.height;
        aView.requestLayout();
        
        aView.setImageBitmap(firstBitmap);
        firstBitmap= null;
        
        aView.setX(aLayout.startX);
        aView.setY(aLayout.startY);
        
        // 90% of the path in 0.9 of the interval keeps the speed of the later 10%-per-0.1 legs;
        // with interval 5000 ms and a 1080 px path this moves 972 px in 4500 ms.
        PropertyValuesHolder x1= PropertyValuesHolder.ofFloat("x", aLayout.startX+(aLayout.endX-aLayout.startX)*0.9f);
        PropertyValuesHolder y1= PropertyValuesHolder.ofFloat("y", aLayout.startY+(aLayout.endY-aLayout.startY)*0.9f);
        
        ObjectAnimator animator1= ObjectAnimator.ofPropertyValuesHolder(aView, x1, y1);
        animator1.setDuration((long)((float)interval*0.9f));
        animator1.setInterpolator(new LinearInterpolator());
        animator1.addListener(new SlideOutListener(this, animator1, aLayout, aView));
        
        bView.getLayoutParams().width= (int)bLayout.width;
        bView.getLayoutParams().height= (int)bLayout.height;
        bView.requestLayout();
        
        bView.setImageBitmap(secondBitmap);
        secondBitmap= null;
        
        bView.setX(bLayout.startX);
        bView.setY(bLayout.startY);
        
        // Start and target are the same point, so this animator only waits 0.9 of the interval
        // before SlideInListener fires.
        PropertyValuesHolder x2= PropertyValuesHolder.ofFloat("x", bView.getX());
        PropertyValuesHolder y2= PropertyValuesHolder.ofFloat("y", bView.getY());
        
        ObjectAnimator animator2= ObjectAnimator.ofPropertyValuesHolder(bView, x2, y2);
        animator2.setDuration((long)((float)interval*0.9f));
        animator2.setInterpolator(new LinearInterpolator());
        animator2.addListener(new SlideInListener(this, animator2, bLayout, bView, aView));
        
        // Both run together, so the fade-out and fade-in listeners fire at about the same moment.
        AnimatorSet animatorSet= new AnimatorSet();
        animatorSet.playTogether(animator1, animator2);
        animatorSet.start();
        
        loadTask= new NextSlideLoadTask(this);
        loadTask.execute(nextIndex());
    }
    
    void clearBitmaps()
    {
        FrameLayout frameLayout= (FrameLayout)activity.findViewById(R.id.frame);
        // The guard skips all work when the frame holds no views, as on a repeat call after both
        // views were removed.
        if(frameLayout.getChildCount()>0)
        {
            // Bitmaps are recycled through the views' drawables, because the fields were set to
            // null when the views took them.
            BitmapDrawable firstDrawable= (BitmapDrawable)frontView.getDrawable();
            Bitmap firstBitmap= firstDrawable.getBitmap();
            if(firstBitmap!=null)
                firstBitmap.recycle();
            
            frontView.setImageBitmap(null);
            
            BitmapDrawable secondDrawable= (BitmapDrawable)backView.getDrawable();
            Bitmap secondBitmap= secondDrawable.getBitmap();
            if(secondBitmap!=null)
                secondBitmap.recycle();
            
            backView.setImageBitmap(null);
            
            frameLayout.removeView(frontView);
            frameLayout.removeView(backView);
            
            backView= null;
            frontView= null;
            
            this.secondBitmap= null;
            this.firstBitmap= null;
            
            frameLayout.setVisibility(View.GONE);
        }
    }
    
    /**
     * Index after currentIndex without changing it, wrapping to 0: with pageCount 5, index 4 gives
     * 0, and with pageCount 1 the result is always 0.
     */
    int nextIndex()
    {
        int index= currentIndex;
        
        if(index<pageCount-1)
            ++index;
        else
            index= 0;
        
        return index;
    }
    
    @Override
    void cancelAdvance()
    {
        super.cancelAdvance();
        
        // Listeners are removed before cancel, because cancel also delivers onAnimationEnd, which
        // would otherwise start the next step of the chain.
        if(outAnimator!=null)
        {
            outAnimator.removeAllListeners();
            outAnimator.cancel();
            outAnimator= null;
        }
        
        if(inAnimator!=null)
        {
            inAnimator.removeAllListeners();
            inAnimator.cancel();
            inAnimator= null;
        }
        
        if(fadeAnimator!=null)
        {
            fadeAnimator.removeAllListeners();
            fadeAnimator.cancel();
            fadeAnimator= null;
        }
        
        // The pending load is cancelled with interruption allowed and dropped, so a later start
        // creates a fresh task.
        if(loadTask!=null)
        {
            loadTask.cancel(true);
            loadTask= null;
        }
        
        clearBitmaps();
        
        LinearLayout playButton= (LinearLayout)activity.findViewById(R.id.play_button_frame);
        playButton.setVisibility(View.GONE);
        
        // The pager is shown again at the photo the slideshow had reached.
        LoopViewPager pager= (LoopViewPager)activity.findViewById(R.id.view_pager_browse);
        pager.setVisibility(View.VISIBLE);
        pager.setCurrentItem(currentIndex);
    }
    
    /**
     * Called when the first slide-out starts, so the popup controls frame sits above the slideshow
     * frame that start brought to front.
     */
    void bringControlsToFront()
    {
        View popupControlsFrame= activity.findViewById(R.id.popup_top_frame);
        popupControlsFrame.bringToFront();
    }
    
    /**
     * Same wrap rule as nextIndex, but the result is stored; the drift-start listeners call this
     * once an incoming photo is fully shown.
     */
    void advanceIndex()
    {
        currentIndex= (currentIndex<pageCount-1)?currentIndex+1:0;
    }
    
}
