package com.solberel.stone.jean.poweralbum.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * A BitmapDrawable that recycles its bitmap once it has been shown and is neither shown by any view
 * nor held by a cache any more.
 */
public class RecyclingBitmapDrawable extends BitmapDrawable {

	private int displayCount = 0;
	/**
	 * A drawable never shown is never recycled, whatever the counts.
	 */
	private boolean hasBeenDisplayed = false;
	/**
	 * Package-private so CachedBitmapDrawable can count caches under the same lock.
	 */
	int cacheCount = 0;

	public RecyclingBitmapDrawable(Resources res, Bitmap bitmap) {
		super(res, bitmap);
	}

	/**
	 * Called by RecyclingImageView when a view starts (true) or stops (false) showing this drawable.
	 */
	public void setDisplayed(boolean isDisplayed) {
		synchronized (this) {
			if (isDisplayed) {
				displayCount++;
				hasBeenDisplayed = true;
			} else {
				// Must pair with an earlier true; an unpaired false takes the count below zero.
				displayCount--;
			}
		}

		checkState();
	}

	synchronized void checkState() {
		Bitmap bitmap = getBitmap();

		// Recycled only when no view or cache holds it; the isRecycled check keeps it from being
		// recycled twice.
		if (cacheCount <= 0 && displayCount <= 0 && hasBeenDisplayed
				&& bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
	}
}
