package com.solberel.stone.jean.poweralbum;

import android.graphics.drawable.BitmapDrawable;
import android.support.v4.util.LruCache;

import com.solberel.stone.jean.poweralbum.util.CachedBitmapDrawable;
import com.solberel.stone.jean.poweralbum.util.VersionUtils;

import java.lang.ref.SoftReference;

class MemoryCache extends LruCache {
    final BitmapCache owner;

    MemoryCache(BitmapCache bitmapCache, int cacheSize) {
      super(cacheSize);
      owner = bitmapCache;
    }

    /**
     * Removal callback from the base class, forwarded with typed arguments.
     */
    @Override
    protected void entryRemoved(boolean evicted, Object key, Object oldValue, Object newValue) {
      onEvicted(evicted, (String) key, (BitmapDrawable) oldValue, (BitmapDrawable) newValue);
    }

    /**
     * Cached drawables only have their flag cleared; other bitmaps go to the owner's reusable set
     * only when evicted, since a bitmap that was replaced or removed may still be shown.
     * That set exists only on Honeycomb and later, matching this check.
     */
    protected void onEvicted(boolean evicted, String key, BitmapDrawable oldValue, BitmapDrawable newValue) {
      if (CachedBitmapDrawable.class.isInstance(oldValue)) {
        ((CachedBitmapDrawable) oldValue).setCached(false);
      } else {
		if (evicted && VersionUtils.hasHoneycomb()) {
			owner.reusableBitmaps.add(new SoftReference<>(oldValue.getBitmap()));
		}

      }
    }
  }
