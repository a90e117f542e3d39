/*
 * Checks BitmapCache's lookup order and its disk persistence, and AddressCache's entries, which
 * are tied to a file time. Everything runs against the Robolectric application. jpeg writes real
 * files into the app's files directory, so decoding and the disk cache run for real.
 */
package com.solberel.stone.jean.poweralbum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The thumbnail cache (memory, disk, decode), the address store, and the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CachesTest {

	private ApplicationContext app;

	@Before
	public void setUp() {
		app = (ApplicationContext) RuntimeEnvironment.getApplication();
	}

	/**
	 * A solid-colour JPEG at quality 90, so that pixel checks do not depend on where the
	 * compression falls.
	 */
	private File jpeg(String name, int width, int height, int color) throws IOException {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		File file = new File(app.getFilesDir(), name);
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		return file;
	}

	@Test
	public void thumbnailComesFromMemoryElseDiskElseDecodeAndOutlivesARestart() throws IOException {
		File file = jpeg("photo.jpg", 400, 300, Color.BLUE);
		String path = file.getPath();
		// Here the disk cache is opened before any load and closed before a second instance opens
		// it.
		BitmapCache cache = new BitmapCache(app, 20, 1024 * 1024);
		cache.initDiskCache();

		assertNull(cache.getFromMemory(path));
		// A miss in memory decodes the file, and the file's lastModified is recorded as its
		// timestamp.
		Bitmap decoded = cache.load(path);
		assertNotNull(decoded);
		assertEquals(file.lastModified(), cache.readTimestamp(path));
		cache.put(path, new BitmapDrawable(app.getResources(), decoded));
		assertSame(decoded, cache.getFromMemory(path));
		cache.closeDiskCache();

		// After a restart memory is empty and the file is gone: only the disk cache can answer.
		assertTrue(file.delete());
		BitmapCache restarted = new BitmapCache(app, 20, 1024 * 1024);
		restarted.initDiskCache();
		assertNull(restarted.getFromMemory(path));
		Bitmap fromDisk = restarted.load(path);
		// The disk copy is a different bitmap from the decoded one, so only its size is compared.
		assertEquals(decoded.getWidth(), fromDisk.getWidth());
		assertEquals(decoded.getHeight(), fromDisk.getHeight());
	}

	/**
	 * The second load(other) is served from the disk cache, and the cover bitmap must come through
	 * it unchanged: 60 wide, red at (30, 30).
	 */
	@Test
	public void aCoverKeepsItsOwnPixelsWhenOtherThumbnailsAreDecodedFromTheDisk() throws IOException {
		String other = jpeg("other.jpg", 40, 40, Color.GREEN).getPath();
		BitmapCache cache = new BitmapCache(app, 20, 1024 * 1024);
		cache.initDiskCache();
		cache.load(other);
		// as MainActivity.decodeThumbnail writes a cover and ThumbnailLoader puts it again
		Bitmap cover = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
		cover.eraseColor(Color.RED);
		cache.writeToDisk("/sdcard/DCIM/cover.jpg", new BitmapDrawable(app.getResources(), cover));
		cache.put("/sdcard/DCIM/cover.jpg", new BitmapDrawable(app.getResources(), cover));
		assertNotNull(cache.load(other)); // from the disk cache
		assertEquals(60, cover.getWidth());
		assertEquals(Color.RED, cover.getPixel(30, 30));
	}

	@Test
	public void addressIsKeptForTheUnchangedFileAcrossANewStore() {
		// Entries are keyed by the path's disk hash, with the file time as a second check: 1000
		// matches and 2000 gives null.
		String key = BitmapCache.hashKeyForDisk("/sdcard/DCIM/a.jpg");
		app.getAddressCache().writeEntry(key, "P，C，S", 1000L);

		// A new store over the same app reads what the app's own instance wrote.
		AddressCache reopened = new AddressCache(app);
		assertEquals("P，C，S", reopened.readEntry(key, 1000L));
		assertNull(reopened.readEntry(key, 2000L));
		// A delete made through one instance is seen by the other.
		reopened.deleteEntry(key);
		assertNull(app.getAddressCache().readEntry(key, 1000L));
	}
}
