package com.solberel.stone.jean.poweralbum.util;

import android.content.res.Resources;
import android.graphics.Bitmap;

/**
 * A recycling drawable that also counts the memory caches holding it, so its bitmap stays alive
 * while it is cached even when no view shows it.
 */
public class CachedBitmapDrawable extends RecyclingBitmapDrawable {

	public CachedBitmapDrawable(Resources res, Bitmap bitmap) {
		super(res, bitmap);
	}

	/**
	 * Called with true when a cache takes this drawable and false when the cache lets it go.
	 */
	public void setCached(boolean isCached) {
		synchronized (this) {
			if (isCached) {
				// Calls must pair up; an extra false takes cacheCount below zero, which checkState
				// still treats as not cached.
				cacheCount++;
			} else {
				cacheCount--;
			}
		}

		// Called outside the lock above; checkState takes the drawable's own lock.
		checkState();
	}
}
