/*
 * Runs a timed slideshow by laying copies of the pager's images over two image views. On each
 * step, the outgoing slide spins and shrinks away while the incoming slide spins and grows in
 * after a delay. The pager then moves one item forward, wrapping to the first. The base class
 * holds the handler, the interval and the player. start shows both overlays and posts the advance
 * task, which calls advance and then reposts itself. stop and cancelAdvance both end in
 * resetViews, which recycles the overlay bitmaps, hides the overlays and shows the pager again.
 */
package com.solberel.stone.jean.poweralbum;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

class AnimatedSlideshow extends SlideshowBase
{
    /**
     * Number of pager items; advance wraps the index back to 0 once it reaches this value.
     */
    private int count;

    AnimatedSlideshow(String songPath, BrowseActivity a, int itemCount, int slideshowInterval)
    {
        super(a, songPath, slideshowInterval);
        count = itemCount;
        // The task needs this subclass for advance. The base class removes it from the handler by
        // this same reference in stop and cancelAdvance.
        advanceTask = new SlideshowAdvanceTask(this);
    }

    /**
     * Rotates from -90 to 0 degrees and scales from 0 to 1 about the view's centre over 1000 ms,
     * speeding up as it goes. The true argument makes both children share the set's interpolator.
     * fillAfter holds the final full-size frame after the set ends.
     */
    public static AnimationSet showAnimation() {
        AnimationSet set = new AnimationSet(true);

        RotateAnimation rotateAnimation = new RotateAnimation(-90f, 0f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);

        ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);

        set.addAnimation(rotateAnimation);
        set.addAnimation(scaleAnimation);

        set.setDuration(1000);
        set.setFillAfter(true);

        Interpolator interpolator = new AccelerateInterpolator();
        set.setInterpolator(interpolator);

        return set;
    }

    /**
     * Mirror of showAnimation: rotates 0 to 90 degrees and scales 1 to 0, slowing down as it goes.
     * fillAfter holds the zero-scale frame until the end listener hides the view.
     */
    public static AnimationSet hideAnimation() {
        AnimationSet set = new AnimationSet(true);

        RotateAnimation rotateAnimation = new RotateAnimation(0f, 90f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);

        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);

        set.addAnimation(rotateAnimation);
        set.addAnimation(scaleAnimation);

        set.setDuration(1000);
        set.setFillAfter(true);

        Interpolator interpolator = new DecelerateInterpolator();
        set.setInterpolator(interpolator);

        return set;
    }

    @Override
    public void stop()
    {
        // The base stop removes the pending task first, so no advance can refill the overlays
        // after they are reset.
        super.stop();
        resetViews();
    }

    @Override
    void start(long startDelay) {
        super.start(startDelay);

        ImageView currentImage = (ImageView)activity.findViewById(R.id.currentImage);
        ImageView nextImage = (ImageView)activity.findViewById(R.id.nextImage);

        currentImage.setVisibility(View.VISIBLE);
        nextImage.setVisibility(View.VISIBLE);

        // Only the first advance waits startDelay; after that the task reposts itself every
        // interval.
        handler.postDelayed(advanceTask, startDelay);
    }

    void advance()
    {
        ImageView currentImage = (ImageView)activity.findViewById(R.id.currentImage);
        ImageView nextImage = (ImageView)activity.findViewById(R.id.nextImage);
        LoopViewPager pager = (LoopViewPager)activity.findViewById(R.id.view_pager_browse);

        // The pager stays hidden while the overlays show the transition.
        pager.setVisibility(View.GONE);

        // Frees the copy from the previous step before it is replaced, so each step holds at most
        // one copied bitmap per overlay.
        BitmapDrawable th = (BitmapDrawable)nextImage.getDrawable();
        if (th != null && th.getBitmap() != null)
            th.getBitmap().recycle();

        nextImage.setImageBitmap(null);
        // Assumes the current page view holds a BitmapDrawable. The bitmap is copied so that
        // recycling the overlay later never frees the bitmap the pager still shows.
        Bitmap nba = ((BitmapDrawable)(((ImagePagerAdapter)pager.getAdapter()).getCurrentView().getDrawable())).getBitmap();
        Bitmap copy = nba.copy(Bitmap.Config.ARGB_8888, false);
        nextImage.setImageBitmap(copy);
        // The previous hide animation's listener left nextImage hidden.
        nextImage.setVisibility(View.VISIBLE);

        AnimationSet hideSet = AnimatedSlideshow.hideAnimation();

        // Runs at the end of the hide animation and recycles the slide that nextImage has hidden.
        Animation.AnimationListener hideListener = new Animation.AnimationListener()
        {
            @Override
            public void onAnimationEnd(Animation arg0) {
                ImageView cImage = (ImageView)activity.findViewById(R.id.nextImage);
                BitmapDrawable dr = (BitmapDrawable)cImage.getDrawable();
                if(dr != null && dr.getBitmap() != null)
                    dr.getBitmap().recycle();
                cImage.setVisibility(View.GONE);
                cImage.setImageBitmap(null);
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationStart(Animation arg0) {
            }
        };

        hideSet.setAnimationListener(hideListener);

        // The outgoing slide animates on nextImage, and the incoming slide animates on
        // currentImage below.
        nextImage.startAnimation(hideSet);

        // Example: with count 5 and current item 4, index becomes 5 and wraps to 0. Passing false
        // moves the pager with no scroll animation.
        int index = pager.getCurrentItem() + 1;
        if(index >= count) {
            index = 0;
        }
        pager.setCurrentItem(index, false);

        BitmapDrawable ch = (BitmapDrawable)currentImage.getDrawable();
        if (ch != null && ch.getBitmap() != null)
            ch.getBitmap().recycle();

        currentImage.setImageBitmap(null);

        // Read after setCurrentItem, so this copy is taken from the newly selected item rather
        // than the outgoing one.
        Bitmap cba = ((BitmapDrawable)(((ImagePagerAdapter)pager.getAdapter()).getCurrentView().getDrawable())).getBitmap();
        Bitmap ncopy = cba.copy(Bitmap.Config.ARGB_8888, false);
        currentImage.setImageBitmap(ncopy);

        AnimationSet showSet = AnimatedSlideshow.showAnimation();
        // The hide runs for 1000 ms, so with a 700 ms offset the new slide starts growing in
        // during the last 300 ms of the hide.
        showSet.setStartOffset(700);
        // Alpha 0 keeps the new image invisible until the animation's first frame, when the
        // listener below sets it back to 1; the animation's zero scale then hides it during the
        // start offset.
        currentImage.setAlpha(0.0f);

        currentImage.startAnimation(showSet);

        Animation.AnimationListener showListener = new Animation.AnimationListener()
        {
            @Override
            public void onAnimationEnd(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationStart(Animation arg0) {
                ImageView nImage = (ImageView)activity.findViewById(R.id.currentImage);
                nImage.setAlpha(1.0f);
            }
        };

        showSet.setAnimationListener(showListener);
    }

    /**
     * Called from stop and cancelAdvance. It clears any running animation on each overlay,
     * recycles the bitmap the overlay holds, empties and hides it, and then shows the pager again.
     */
    void resetViews()
    {
        ImageView currentImage = (ImageView)activity.findViewById(R.id.currentImage);
        currentImage.clearAnimation();
        // An overlay is empty before the first advance and after the hide animation has ended.
        Bitmap bitmap = currentImage.getDrawable() != null ? ((BitmapDrawable)currentImage.getDrawable()).getBitmap() : null;
        if(bitmap != null)
            bitmap.recycle();

        currentImage.setImageBitmap(null);
        currentImage.setVisibility(View.GONE);

        ImageView nextImage = (ImageView)activity.findViewById(R.id.nextImage);
        nextImage.clearAnimation();
        Bitmap nextImageBitmap = nextImage.getDrawable() != null ? ((BitmapDrawable)nextImage.getDrawable()).getBitmap() : null;
        if(nextImageBitmap != null)
            nextImageBitmap.recycle();

        nextImage.setImageBitmap(null);
        nextImage.setVisibility(View.GONE);

        LoopViewPager pager = (LoopViewPager)activity.findViewById(R.id.view_pager_browse);
        pager.setVisibility(View.VISIBLE);
    }

    @Override
    void cancelAdvance()
    {
        // The pending task is removed before the reset so the next scheduled advance does not fill
        // the overlays again.
        super.cancelAdvance();
        resetViews();
    }
}
