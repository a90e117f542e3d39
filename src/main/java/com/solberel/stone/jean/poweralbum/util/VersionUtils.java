package com.solberel.stone.jean.poweralbum.util;

import android.os.Build;

/**
 * Checks of the running platform version against the releases the caches depend on.
 */
public class VersionUtils {

	public static boolean hasFroyo() {
		// Each check is true on the named release and every later one.
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO;
	}

	public static boolean hasGingerbread() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
	}

	public static boolean hasHoneycomb() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
	}

	public static boolean hasKitKat() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
	}
}
