package com.solberel.stone.jean.poweralbum;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

/**
 * The addresses found for photos, kept in a database in the app's files directory so that a photo
 * is not geocoded again. Entries are keyed by BitmapCache's key for the photo's path and hold the
 * file's lastModified at the time, so an address is given back only for the same file unchanged.
 */
class AddressCache {
	private final SQLiteDatabase db;

	AddressCache(Context context) {
		db = SQLiteDatabase.openOrCreateDatabase(
				new File(context.getFilesDir(), "addresses.db"), null);
		db.execSQL("CREATE TABLE IF NOT EXISTS address"
				+ " (image_key TEXT PRIMARY KEY, address TEXT, modified INTEGER)");
	}

	/**
	 * Sets the address of the photo under key, replacing what was kept for it.
	 */
	void writeEntry(String key, String address, long modified) {
		ContentValues values = new ContentValues();
		values.put("image_key", key);
		values.put("address", address);
		values.put("modified", modified);
		db.replace("address", null, values);
	}

	void deleteEntry(String key) {
		db.delete("address", "image_key = ?", new String[] { key });
	}

	/**
	 * The address kept under key, or null if there is none or the file has changed since.
	 */
	String readEntry(String key, long modified) {
		Cursor cursor = db.query("address", new String[] { "address" },
				"image_key = ? AND modified = ?",
				new String[] { key, String.valueOf(modified) }, null, null, null);

		try {
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		} finally {
			cursor.close();
		}
	}
}
