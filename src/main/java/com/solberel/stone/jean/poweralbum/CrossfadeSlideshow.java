/*
 * Crossfade slideshow: on each tick advanceFlipper hides the pager and copies the current page's
 * bitmap and rotation into a ViewFlipper. It then advances the pager by one with wrap-around,
 * copies the new page, and animates from the first copy to the second. A SlideshowTicker posted on
 * the base class's handler drives these ticks and reposts itself every interval. stop and
 * cancelAdvance both run the base behaviour and then showViewPager, which hides the flipper,
 * recycles the copies and shows the pager again.
 */
package com.solberel.stone.jean.poweralbum;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ViewFlipper;

class CrossfadeSlideshow extends SlideshowBase {
	protected int count;
	protected int inAnimationRes;
	protected int outAnimationRes;
	
	public CrossfadeSlideshow(String songPath, BrowseActivity activity, int count, int inAnimationRes, int outAnimationRes, int interval) {
		super(activity, songPath, interval);
		this.count = count;
		this.inAnimationRes = inAnimationRes;
		this.outAnimationRes = outAnimationRes;
		this.interval = interval;
		
		// The ticker holds this slideshow and the interval; start posts it and it reposts itself.
		advanceTask = new SlideshowTicker(this, interval);
	}
	
	@Override
	public void stop() {
		super.stop();
		showViewPager();
	}
	
	@Override
	public void start(long delay) {
		super.start(delay);
		
		// The first advance runs after delay; BrowseActivity passes 0 when restoring a running
		// slideshow.
		handler.postDelayed(advanceTask, delay);
	}
	
	void resetFlipper(ViewFlipper flipper) {
		// A non-empty flipper is expected to hold exactly the two ImageViews added by
		// advanceFlipper.
		if (flipper.getChildCount() > 0) {
			// release previous images
			ImageView child;
			child = (ImageView) flipper.getChildAt(0);
			if (child.getDrawable() instanceof BitmapDrawable) {
				BitmapDrawable oldBitmapDrawable = (BitmapDrawable) child.getDrawable();
				if (oldBitmapDrawable != null) {
					// Only the copies made in advanceFlipper are recycled, so the pager's own
					// bitmaps are untouched.
					oldBitmapDrawable.getBitmap().recycle();
				}
			}
			child.setImageBitmap(null);
			
			child = (ImageView) flipper.getChildAt(1);
			if (child.getDrawable() instanceof BitmapDrawable) {
				BitmapDrawable oldBitmapDrawable = (BitmapDrawable) child.getDrawable();
				if (oldBitmapDrawable != null) {
					oldBitmapDrawable.getBitmap().recycle();
				}
			}
			child.setImageBitmap(null);
			
			flipper.removeAllViews();
		}
	}
	
	void showViewPager() {
		// manage viewers visibility
		ViewFlipper flipper = (ViewFlipper) activity.findViewById(R.id.view_flipper_browse);
		flipper.stopFlipping();
		flipper.setVisibility(View.GONE);
		resetFlipper(flipper);
		
		LoopViewPager vPager = (LoopViewPager) activity.findViewById(R.id.view_pager_browse);
		vPager.setVisibility(View.VISIBLE);
	}
	
	void advanceFlipper() {		
		// manage viewers visibility
		LoopViewPager vPager = (LoopViewPager) activity.findViewById(R.id.view_pager_browse);
		vPager.setVisibility(View.GONE);
		
		ViewFlipper flipper = (ViewFlipper) activity.findViewById(R.id.view_flipper_browse);
		flipper.setVisibility(View.VISIBLE);
		
		// The previous tick's copies are released before two new ones are added.
		resetFlipper(flipper);
		
		PhotoView currentCopy = new PhotoView(activity);
		PhotoView nextCopy = new PhotoView(activity);
		
		// copy the current image together with its rotation
		PhotoView currPhotoView = ((ImagePagerAdapter) vPager.getAdapter()).getCurrentView();
		
		// An immutable ARGB_8888 copy, so recycling it later cannot affect the page the pager
		// still holds.
		currentCopy.setImageBitmap(((BitmapDrawable) currPhotoView.getDrawable()).getBitmap().copy(Bitmap.Config.ARGB_8888, false));
		currentCopy.setImageRotation(currPhotoView.getImageRotation());
		
		int current = vPager.getCurrentItem();
		// Wraps to the first page after the last: with count 5, position 4 goes to 0.
		if (current < count - 1) {
			current++;
		}
		else {
			current = 0;
		}
		
		// Jumps without smooth scrolling before getCurrentView is read again for the next copy.
		vPager.setCurrentItem(current, false);
		
		// copy the next image together with its rotation
		PhotoView nextPhotoView = ((ImagePagerAdapter) vPager.getAdapter()).getCurrentView();
		nextCopy.setImageBitmap(((BitmapDrawable) nextPhotoView.getDrawable()).getBitmap().copy(Bitmap.Config.ARGB_8888, false));
		nextCopy.setImageRotation(nextPhotoView.getImageRotation());
		
		// Current first and next second, so showNext animates from the old image to the new one.
		flipper.addView(currentCopy);
		flipper.addView(nextCopy);
		
		flipper.setInAnimation(activity.getApplicationContext(), inAnimationRes);
		flipper.setOutAnimation(activity.getApplicationContext(), outAnimationRes);
		
		flipper.showNext();

	}
	
	@Override
	void cancelAdvance() {
		super.cancelAdvance();
		// manage viewers visibility
		showViewPager();
	}
	
}
