package com.solberel.stone.jean.poweralbum;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ExifInterface;
import android.provider.MediaStore;

import com.solberel.stone.jean.poweralbum.host.GeocodeServer;
import com.solberel.stone.jean.poweralbum.host.MediaStoreProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Test photos: real JPEGs with EXIF (needs @GraphicsMode(NATIVE)), the MediaStore stand-in filled
 * from a folder, and the geocoding stand-in.
 */
public class TestPhotos {
	/** A w x h JPEG with EXIF DateTimeOriginal ("yyyy:MM:dd HH:mm:ss") and GPS where given. */
	public static File jpeg(File dir, String name, int w, int h, String dateTime, Double lat, Double lon)
			throws IOException {
		dir.mkdirs();
		File file = new File(dir, name);
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		// The red channel comes from the name's hash, so differently named photos usually differ.
		// The & 0xff keeps it in 0..255 even when the hash is negative.
		bitmap.eraseColor(Color.rgb(name.hashCode() & 0xff, 128, 64));
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		// EXIF is written after the JPEG exists, because ExifInterface edits the file at that
		// path.
		ExifInterface exif = new ExifInterface(file.getPath());
		if (dateTime != null)
			exif.setAttribute(ExifInterface.TAG_DATETIME_ORIGINAL, dateTime);
		// lat and lon go together: a lat given with a null lon throws on unboxing.
		if (lat != null) {
			exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE, degrees(lat));
			// The sign lives only in the REF tag, since degrees() takes the absolute value.
			exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, lat < 0 ? "S" : "N");
			exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, degrees(lon));
			exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, lon < 0 ? "W" : "E");
		}
		exif.saveAttributes();
		return file;
	}

	/** EXIF's degrees, minutes, seconds rationals. */
	static String degrees(double value) {
		// For example, 22.54 gives 22/1,32/1,240000/10000: the minutes are 32.4, and the 0.4
		// minute is 24 seconds, kept in ten-thousandths.
		double minutes = (Math.abs(value) % 1) * 60;
		return (int) Math.abs(value) + "/1," + (int) minutes + "/1," + Math.round((minutes % 1) * 600000) + "/10000";
	}

	/** Starts the geocoding stand-in and points the app at it (stop it after the test). */
	public static GeocodeServer geocoder() throws IOException {
		GeocodeServer server = GeocodeServer.start();
		ApplicationContext.geocoderUrl = server.url();
		return server;
	}

	/** Registers the MediaStore stand-in and indexes the photos and audio under dir. */
	public static ContentResolver mediaStore(File dir) {
		// The provider must be registered before index writes through the resolver.
		Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
		ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
		MediaStoreProvider.index(resolver, dir);
		return resolver;
	}
}
