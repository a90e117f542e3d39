package com.solberel.stone.jean.poweralbum;

import android.graphics.BitmapFactory;
import android.media.ExifInterface;

import java.io.IOException;

/**
 * Reads what the decoders need from an image file without decoding its pixels.
 */
class BitmapUtils {

	/**
	 * The clockwise rotation in degrees (0, 90, 180 or 270) that the EXIF orientation tag asks
	 * for; 0 when the file has no tag or cannot be read.
	 */
	static int getExifRotation(String path) {
		int orientation;

		try {
			orientation = new ExifInterface(path).getAttributeInt(
					ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
		} catch (IOException e) {
			return 0;
		}

		switch (orientation) {
		case ExifInterface.ORIENTATION_ROTATE_90:
			return 90;
		case ExifInterface.ORIENTATION_ROTATE_180:
			return 180;
		case ExifInterface.ORIENTATION_ROTATE_270:
			return 270;
		default:
			return 0;
		}
	}

	/**
	 * The whole factor by which the image must shrink to fit within width x height, at least 1;
	 * for 4000x3000 in 1000x1000 it is 4. Callers round it to a power of two.
	 */
	static int calculateSampleSize(String path, int width, int height) {
		int[] size = getImageSize(path);
		int ratio = Math.max(size[0] / width, size[1] / height);

		return ratio < 1 ? 1 : ratio;
	}

	/**
	 * The largest power of two not above n, e.g. 6 gives 4; 1 for n below 2.
	 */
	static int floorPowerOfTwo(int n) {
		int result = 1;

		while (result * 2 <= n) {
			result *= 2;
		}

		return result;
	}

	/**
	 * {width, height} read from the file's header; -1 for both if it is not an image.
	 */
	static int[] getImageSize(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);

		return new int[] { options.outWidth, options.outHeight };
	}
}
