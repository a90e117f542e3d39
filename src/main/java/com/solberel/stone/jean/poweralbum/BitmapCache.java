/*
 * Two-level thumbnail cache. The memory level is an LRU of drawables keyed by image path. The disk
 * level is keyed by the MD5 hex of that path, and each entry holds a quality-100 JPEG at stream 0
 * and the source file's lastModified at stream 1. load reads the disk copy or decodes the file,
 * then stores it through writeToDisk, which fills memory too. Bitmaps evicted from memory go to a
 * soft-reference set that later decodes reuse as inBitmap. initDiskCache must run once, because
 * readTimestamp and getFromDisk wait on lock until it has.
 */
package com.solberel.stone.jean.poweralbum;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.util.LruCache;
import android.os.Environment;
import android.os.StatFs;

import com.solberel.stone.jean.poweralbum.util.CacheEditor;
import com.solberel.stone.jean.poweralbum.util.CacheSnapshot;
import com.solberel.stone.jean.poweralbum.util.CachedBitmapDrawable;
import com.solberel.stone.jean.poweralbum.util.DiskCache;
import com.solberel.stone.jean.poweralbum.util.VersionUtils;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.SoftReference;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class BitmapCache {
	
	private DiskCache diskCache;
	/**
	 * Holds BitmapDrawable values keyed by the image path string.
	 */
	private LruCache  memoryCache;
	/**
	 * Guards diskCache and diskCacheLoading, and readers wait on it until initDiskCache notifies.
	 */
	private final Object lock = new Object();
	/**
	 * Starts true so disk reads block until the first initDiskCache call, which clears it even
	 * when the cache could not be opened.
	 */
	private boolean diskCacheLoading = true;
	/**
	 * SoftReferences to bitmaps evicted from memory, and null before Honeycomb. It is
	 * package-visible so MemoryCache can add to it.
	 */
	Set reusableBitmaps;
	/**
	 * Byte limit passed to DiskCache.open; the disk cache opens only when the folder has more free
	 * space than this.
	 */
	private long diskCacheSize = 0;
	private Context mContext;
	
	BitmapCache(Context context, int cacheSize, long diskCacheSize) {
		this.mContext = context;
		this.diskCacheSize = diskCacheSize;
		
		if (VersionUtils.hasHoneycomb()) {
			// The synchronized wrapper makes MemoryCache's adds and the scan in
			// getBitmapFromReusableSet share one monitor.
			reusableBitmaps = Collections.synchronizedSet(new HashSet<>());

		}
		
		memoryCache = new MemoryCache(this, cacheSize);
	}
	
	/**
	 * Any config not listed, null included, counts as one byte per pixel, the same as ALPHA_8.
	 */
	private static int bytesPerPixel(Bitmap.Config config) {
		int bytesPerPixel;

		if (config == Bitmap.Config.ARGB_8888) {
			bytesPerPixel = 4;
		} else if (config == Bitmap.Config.RGB_565 || config == Bitmap.Config.ARGB_4444) {
			bytesPerPixel = 2;
		} else if (config == Bitmap.Config.ALPHA_8) {
			bytesPerPixel = 1;
		} else {
			bytesPerPixel = 1;
		}

		return bytesPerPixel;
	}

	/**
	 * Returns a power of two, and 1 when the image already fits the request. For example,
	 * 4000x3000 with a 360x360 request doubles to 8 in the first loop, where 1500/8=187 is no
	 * longer above 360. Then 4000*3000/8=1,500,000 pixels against 360*360*2=259,200 halves three
	 * times, giving 64.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		if (height > reqHeight || width > reqWidth) {

			final int halfHeight = height / 2;
			final int halfWidth = width / 2;

			// Calculate the largest inSampleSize value that is a power of 2
			// and keeps both
			// height and width larger than the requested height and width.
			while ((halfHeight / inSampleSize) > reqHeight
					&& (halfWidth / inSampleSize) > reqWidth) {
				inSampleSize *= 2;
			}

			// This offers some additional logic in case the image has a strange
			// aspect ratio. For example, a panorama may have a much larger
			// width than height. In these cases the total pixels might still
			// end up being too large to fit into the memory of a device.
			// So we keep increasing the inSampleSize by setting it to be
			// a power of 2 again so that it is smaller.
			long totalPixels = width * height / inSampleSize;
			// The pixel budget is twice the requested area.
			final long totalReqPixelsSize = reqWidth * reqHeight * 2;

			while (totalPixels > totalReqPixelsSize) {
				totalPixels /= 2;
				inSampleSize *= 2;
			}
		}

		return inSampleSize;
	}

	@TargetApi(9)
	public static long getUsableSpace(File path) {
		if (VersionUtils.hasGingerbread()) {
			return path.getUsableSpace();
		}

		// Before Gingerbread, free space comes from StatFs; both factors are widened to long
		// before multiplying so large volumes don't overflow int.
		final StatFs stats = new StatFs(path.getPath());

		return (long) stats.getBlockSize() * (long) stats.getAvailableBlocks();
	}

	/**
	 * Decodes in two passes: bounds only, to choose inSampleSize, then the real decode. On
	 * Honeycomb and later that decode may write into a reusable bitmap from cache; a null cache
	 * means no reuse.
	 */
	public static Bitmap decodeSampledFromDescriptor(FileDescriptor fileDescriptor,
			int reqWidth, int reqHeight, BitmapCache cache) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);

		options.inSampleSize = BitmapCache.calculateInSampleSize(options,
				reqWidth, reqHeight);
		options.inJustDecodeBounds = false;

		if (VersionUtils.hasHoneycomb()) {
			addInBitmapOption(options, cache);
		}

		return BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
	}

	@TargetApi(8)
	public static File getDiskCacheDir(
			Context context) {
		String cachePath;

		// Before Froyo we need to construct the external cache dir ourselves
		if (VersionUtils.hasFroyo()) {
			return context.getExternalCacheDir();
		}

		// Mirrors the external cache layout under the storage root, as
		// <storage>/Android/data/<package>/cache/.
		cachePath = "/Android/data/" + context.getPackageName()
				+ "/cache/";

		return new File(
				Environment.getExternalStorageDirectory().getPath()
						+ cachePath);
	}

	public static File getDiskCacheFile(Context context, String uniqueName) {
		String cachePath;

		// Uses the external cache when storage is mounted or built in, else the app's internal
		// cache folder; uniqueName is appended under it.
		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())
				|| !isExternalStorageRemovable()) {
			cachePath = getDiskCacheDir(context).getPath();
		} else {
			cachePath = context.getCacheDir().getPath();
		}

		return new File(cachePath + File.separator + uniqueName);
	}
	
	/**
	 * Each byte becomes two lowercase hex digits, so 0x0a gives "a" padded to "0a". An MD5 digest
	 * therefore yields 32 characters.
	 */
	private static String bytesToHex(byte[] bytes) {
		StringBuilder builder = new StringBuilder();
		
		for (int i = 0; i < bytes.length; i++) {
			String hex = Integer.toHexString(0xFF & bytes[i]);
			
			if (hex.length() == 1) {
				builder.append('0');
			}
			
			builder.append(hex);
		}
		
		return builder.toString();
	}

	@TargetApi(11)
	private static void addInBitmapOption(BitmapFactory.Options options,
			BitmapCache cache) {
		// inBitmap only works with mutable bitmaps so force the decoder to
		// return mutable bitmaps.
		options.inMutable = true;

		// With a null cache only inMutable is set. The resulting mutable bitmaps are what
		// getBitmapFromReusableSet later accepts for reuse.
		if (cache != null) {
			// Try and find a bitmap to use for inBitmap
			Bitmap inBitmap = cache.getBitmapFromReusableSet(options);

			if (inBitmap != null) {
				options.inBitmap = inBitmap;
			}
		}
	}

	@TargetApi(19)
	private static boolean canUseForInBitmap(Bitmap candidate,
			BitmapFactory.Options targetOptions) {
		if (!VersionUtils.hasKitKat()) {
			// On earlier versions, the dimensions must match exactly and the
			// inSampleSize must be 1
			return candidate.getWidth() == targetOptions.outWidth
					&& candidate.getHeight() == targetOptions.outHeight
					&& targetOptions.inSampleSize == 1;
		}

		// From Android 4.4 (KitKat) onward we can re-use if the byte size of
		// the new bitmap is smaller than the reusable bitmap candidate
		// allocation byte count.
		int width = targetOptions.outWidth / targetOptions.inSampleSize;
		int height = targetOptions.outHeight / targetOptions.inSampleSize;
		// On KitKat, a 1000x800 source with inSampleSize 2 and an ARGB_8888 candidate needs
		// 500*400*4 = 800,000 bytes, so any candidate allocated at least that much fits. The
		// candidate's own config sets the per-pixel size.
		int byteCount = width
				* height
				* bytesPerPixel(candidate.getConfig());

		return byteCount <= candidate.getAllocationByteCount();
	}

	@TargetApi(9)
	public static boolean isExternalStorageRemovable() {
		if (VersionUtils.hasGingerbread()) {
			return Environment.isExternalStorageRemovable();
		}
		
		// Before Gingerbread external storage counts as removable, so getDiskCacheFile uses it
		// only when mounted.
		return true;
	}
	
	public static String hashKeyForDisk(String key) {
		String cacheKey;
		
		try {
			final MessageDigest mDigest = MessageDigest.getInstance("MD5");
			// The key's bytes come from the platform default charset.
			mDigest.update(key.getBytes());
			
			cacheKey = bytesToHex(mDigest.digest());
		} catch (NoSuchAlgorithmException e) {
			// Without MD5 the key's String hash is used in decimal, which may start with a minus
			// sign.
			cacheKey = String.valueOf(key.hashCode());
		}
		
		return cacheKey;
	}

	/**
	 * Returns the first live, mutable bitmap that canUseForInBitmap accepts, removing it so no two
	 * decodes share it, or null. Cleared or immutable entries met on the way are pruned.
	 */
	protected Bitmap getBitmapFromReusableSet(BitmapFactory.Options options) {
		Bitmap bitmap = null;
		
		if (reusableBitmaps != null && !reusableBitmaps.isEmpty()) {
			// Iterating a synchronizedSet needs its monitor held by hand; otherwise an add from
			// eviction could disturb the iterator.
			synchronized (reusableBitmaps) {
				final Iterator<SoftReference<Bitmap>> iterator = reusableBitmaps
						.iterator();
				Bitmap item;

				while (iterator.hasNext()) {
					item = iterator.next().get();

					if (null != item && item.isMutable()) {
						// Check to see it the item can be used for inBitmap
						if (BitmapCache.canUseForInBitmap(item, options)) {
							bitmap = item;

							// Remove from reusable set so it can't be used
							// again
							iterator.remove();
							break;
						}
					} else {
						// Remove from the set if the reference has been
						// cleared.
						iterator.remove();
					}
				}
			}
		}

		return bitmap;
	}

	/**
	 * Returns null on a miss; a hit also makes the entry most recently used.
	 */
	public synchronized Bitmap getFromMemory(String key) {
		Bitmap bitmap = null;
		BitmapDrawable mem = (BitmapDrawable) memoryCache.get(key);
		
		if (mem == null) {
		} else {
			bitmap = mem.getBitmap();
			
		}

		return bitmap;
	}
	
	public void initDiskCache() {
		synchronized (lock) {
			// Opens only if no cache is open, creating the folder first. If free space is not
			// above diskCacheSize or opening throws, diskCache stays null and disk operations do
			// nothing. The flag is still cleared so waiting readers proceed. Calling it again
			// after closeDiskCache reopens the cache.
			if (diskCache == null || diskCache.isClosed()) {
				final File diskCacheDir = getDiskCacheFile(mContext, "thumbdir");
				
				if (diskCacheDir != null) {
					if (!diskCacheDir.exists()) {
						diskCacheDir.mkdirs();
					}
					
					if (getUsableSpace(diskCacheDir) > diskCacheSize) {
						try {
							diskCache = DiskCache.open(diskCacheDir, 1, 2,
									diskCacheSize);
						} catch (IOException e) {
						}
					}
				}
			}
			
			diskCacheLoading = false;
			lock.notifyAll();
		}
	}

	/**
	 * Memory-only insert that ignores a null key or drawable. Flagging a CachedBitmapDrawable as
	 * cached pairs with MemoryCache clearing that flag when the entry leaves.
	 */
	public synchronized void put(String key, BitmapDrawable bitmap) {
		if (key != null && bitmap != null) {
			if (memoryCache != null) {
				if (CachedBitmapDrawable.class.isInstance(bitmap)) {
					((CachedBitmapDrawable) bitmap).setCached(true);
				}

				memoryCache.put(key, bitmap);
			}
		}
	}
	
	/**
	 * Returns 0 when there is no disk cache, no entry, or a read error. Otherwise it returns the
	 * eight bytes of stream 1, the lastModified that writeToDisk stored.
	 */
	public long readTimestamp(String data) {
		final String key = hashKeyForDisk(data);
		long timestamp = 0;
		final byte[] bytes = new byte[8];
		
	    InputStream in = null;
		
		synchronized (lock) {
			// An interrupt is swallowed and the wait resumes until loading ends.
			while (diskCacheLoading) {
				try {
					lock.wait();
				} catch (InterruptedException e) {
				}
			}
			
			if (diskCache != null) {
				
				try {
					CacheSnapshot snapshot = diskCache.get(key);
					
					if (snapshot == null) {
						return timestamp;
					}
					
					in = snapshot.getInputStream(1);
					
					if (in == null) {
						return timestamp;
					}
					
					in.read(bytes);
					timestamp = ByteUtils.toLong(bytes);
				} catch (IOException e) {
				} finally {
					if (in != null) {
						try {
							in.close();
						} catch (IOException e) {
						}
						
						in = null;
					}
				}
			}
		}
		
		return timestamp;
	}
	
	/**
	 * Disk entries stay. Evicting first makes MemoryCache push bitmaps into the reusable set, and
	 * clearing that set afterwards drops them as well.
	 */
	public void clearCache() {
		memoryCache.evictAll();
		
		if (VersionUtils.hasHoneycomb() && reusableBitmaps != null) {
			reusableBitmaps.clear();
		}
	}
	
	/**
	 * Puts the drawable in memory, then writes the disk entry if a disk cache is open. It does not
	 * wait for initDiskCache, so before that runs only memory is filled.
	 */
	public synchronized void writeToDisk(String data, BitmapDrawable bitmap) {

	    OutputStream out = null;
	    OutputStream timeOut = null;
	    
	    if (data == null || bitmap == null) {
	    	return;
	    }
	    
	    if (memoryCache != null) {
			if (CachedBitmapDrawable.class.isInstance(bitmap)) {
				((CachedBitmapDrawable) bitmap).setCached(true);
			}

			memoryCache.put(data, bitmap);
	    }
	    
		synchronized (lock) {
			if (diskCache != null) {
				final String key = hashKeyForDisk(data);
				// data is taken as a file path; its modification time is what readTimestamp later
				// returns.
				final File image = new File(data);
				
				try {
					CacheSnapshot snapshot = diskCache.get(key);
					
					// An existing entry is kept unchanged even if the file changed; its streams
					// are only closed. Replacing it takes delete first.
					if (snapshot != null) {
						snapshot.getInputStream(0).close();
						snapshot.getInputStream(1).close();
						return;
					}
					
					CacheEditor editor = diskCache.edit(key);
					
					if (editor == null) {
						return;
					}
					
					out = editor.newOutputStream(0);
					timeOut = editor.newOutputStream(1);
					bitmap.getBitmap().compress(Bitmap.CompressFormat.JPEG, 100, out);
					timeOut.write(ByteUtils.toBytes(image.lastModified()));
					
					editor.commit();
					out.close();
					timeOut.close();
				} catch (IOException e) {
				} catch (Exception e) {
				} finally {
					if (out != null) {
						try {
							out.close();
						} catch (IOException e) {
						}
					}
					
					if (timeOut != null) {
						try {
							timeOut.close();
						} catch (IOException e) {
						}
					}
				}
			}
		}
	}
	
	/**
	 * Returns null when there is no cache, no entry or the decode fails. The stream is cast to
	 * FileInputStream to decode from its descriptor. The MAX_VALUE request keeps inSampleSize at
	 * 1, so the JPEG decodes full size, possibly into a reusable bitmap.
	 */
	public Bitmap getFromDisk(String data) {
		final String key = hashKeyForDisk(data);
		Bitmap bitmap = null;
		
		InputStream in = null;
		
		synchronized (lock) {
			while (diskCacheLoading) {
				try {
					lock.wait();
				} catch (InterruptedException e) {
				}
			}
			
			if (diskCache != null) {
				try {
					CacheSnapshot snapshot = diskCache.get(key);
					
					if (snapshot == null) {
						return bitmap;
					}
					
					in = snapshot.getInputStream(0);
			
					if (in == null) {
						return bitmap;
					}
					final FileDescriptor fd = ((FileInputStream) in).getFD();
					
					final Bitmap newBitmap = decodeSampledFromDescriptor(fd,
							Integer.MAX_VALUE, Integer.MAX_VALUE, this);
					
					if (newBitmap != null) {
						bitmap = newBitmap;
					}
				} catch (IOException e) {
				} finally {
					if (in != null) {
						try {
							in.close();
						} catch (IOException e) {
						}
						
						in = null;
					}
				}
			}
		}
		
		return bitmap;
	}
	
	/**
	 * Errors from the flush are ignored.
	 */
	public void flush() {
		synchronized (lock) {
			if (diskCache != null) {
				try {
					diskCache.flush();
				} catch (IOException e) {
				}
			}
		}
	}
	
	/**
	 * Null means no disk cache is open.
	 */
	synchronized String diskKey(String key) {
		if (diskCache != null) {
			return hashKeyForDisk(key);
		}
		
		return null;
	}
	
	/**
	 * For a thumbnail missing from memory: the disk cache's copy, else the file decoded to about a
	 * third of the screen width and written to the disk cache. Null if the file cannot be decoded.
	 */
	public Bitmap load(String data) {
		// The memory cache is not consulted here.
		Bitmap bitmap = getFromDisk(data);
		
		if (bitmap == null) {
			// A 1080-pixel-wide screen requests 360x360, the size both sides should stay above.
			final int size = mContext.getResources().getDisplayMetrics().widthPixels / 3;
			final BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(data, options);
			options.inSampleSize = calculateInSampleSize(options, size, size);
			options.inJustDecodeBounds = false;
			bitmap = BitmapFactory.decodeFile(data, options);
			
			if (bitmap != null) {
				// writeToDisk also stores the result in memory under data.
				writeToDisk(data, new BitmapDrawable(mContext.getResources(), bitmap));
			}
		}
		
		return bitmap;
	}
	
	/**
	 * diskCache becomes null only after a successful close, and initDiskCache reopens only when it
	 * is null or closed. The loading flag stays false, so later reads see no cache rather than
	 * waiting.
	 */
	public void closeDiskCache() {
		synchronized (lock) {
			if (diskCache == null) {
				return;
			}
			
			try {
				if (!diskCache.isClosed()) {
					diskCache.close();
					diskCache = null;
				}
			} catch (IOException e) {
			}
		}
	}
	
	/**
	 * The removal runs MemoryCache's callback with evicted false, so the bitmap is not offered for
	 * reuse.
	 */
	public synchronized void removeFromMemory(String data) {
		if (data != null) {
			memoryCache.remove(data);
		}
	}
	
	/**
	 * Removes the path from memory and its hashed entry from disk, ignoring disk I/O errors. It
	 * does not wait for initDiskCache.
	 */
	public void delete(String data) {
		if (memoryCache.get(data) != null) {
			memoryCache.remove(data);
		}
		
		synchronized (lock) {
			try {
				if (diskCache != null) {
					if (diskCache.get(hashKeyForDisk(data)) != null) {
						diskCache.remove(hashKeyForDisk(data));
					}
				}
			} catch (IOException e) {
			}
		}
	}
}
