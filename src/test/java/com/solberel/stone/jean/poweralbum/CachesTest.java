package com.solberel.stone.jean.poweralbum;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;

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

	private File jpeg(String name, int width, int height) throws IOException {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.BLUE);
		File file = new File(app.getFilesDir(), name);
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		return file;
	}

	@Test
	public void thumbnailComesFromMemoryElseDiskElseDecodeAndOutlivesARestart() throws IOException {
		File file = jpeg("photo.jpg", 400, 300);
		String path = file.getPath();
		BitmapCache cache = new BitmapCache(app, 20, 1024 * 1024);
		cache.initDiskCache();

		assertNull(cache.get2(path));
		Bitmap decoded = cache.load(path);
		assertNotNull(decoded);
		assertEquals(file.lastModified(), cache.readTimestamp(path));
		cache.put(path, new BitmapDrawable(app.getResources(), decoded));
		assertSame(decoded, cache.get2(path));
		cache.close2();

		// After a restart memory is empty and the file is gone: only the disk cache can answer.
		assertTrue(file.delete());
		BitmapCache restarted = new BitmapCache(app, 20, 1024 * 1024);
		restarted.initDiskCache();
		assertNull(restarted.get2(path));
		Bitmap fromDisk = restarted.load(path);
		assertEquals(decoded.getWidth(), fromDisk.getWidth());
		assertEquals(decoded.getHeight(), fromDisk.getHeight());
	}

	@Test
	public void addressIsKeptForTheUnchangedFileAcrossANewStore() {
		String key = BitmapCache.getImageId("/sdcard/DCIM/a.jpg");
		app.getAlbumLoader().writeEntry(key, "P，C，S", 1000L);

		DiskCache reopened = new DiskCache(app);
		assertEquals("P，C，S", reopened.readEntry(key, 1000L));
		assertNull(reopened.readEntry(key, 2000L));
		reopened.deleteEntry(key);
		assertNull(app.getAlbumLoader().readEntry(key, 1000L));
	}

	@Test
	public void addressKeysOfTheAlbumAndTheViewerAgree() {
		BitmapCache cache = new BitmapCache(app, 20, 1024 * 1024);
		cache.initDiskCache();
		String key = cache.diskKey("/sdcard/DCIM/a.jpg");

		assertEquals(BitmapCache.getImageId("/sdcard/DCIM/a.jpg"), key);
		assertTrue(key.matches("[0-9a-f]{32}"));
		assertFalse(key.equals(cache.diskKey("/sdcard/DCIM/b.jpg")));
		cache.close2();
	}

	@Test
	public void sampleSizeFitsTheImageInTheRequestAndRoundsDownToAPowerOfTwo() throws IOException {
		String path = jpeg("big.jpg", 640, 480).getPath();

		assertArrayEquals(new int[] { 640, 480 }, BitmapUtils.getImageSize(path));
		assertEquals(3, BitmapUtils.calculateSampleSize(path, 200, 200));
		assertEquals(2, BitmapUtils.floorPowerOfTwo(3));
		assertEquals(1, BitmapUtils.calculateSampleSize(path, 1000, 1000));
	}

	@Test
	public void exifOrientationGivesTheRotation() throws IOException {
		String path = jpeg("turned.jpg", 40, 30).getPath();
		assertEquals(0, BitmapUtils.getExifRotation(path));

		ExifInterface exif = new ExifInterface(path);
		exif.setAttribute(ExifInterface.TAG_ORIENTATION,
				String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
		exif.saveAttributes();
		assertEquals(90, BitmapUtils.getExifRotation(path));
	}
}
