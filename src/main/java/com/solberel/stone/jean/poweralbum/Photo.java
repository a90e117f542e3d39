package com.solberel.stone.jean.poweralbum;

import java.util.Date;

/**
 * One photo of the library: its MediaStore id, file path, size in bytes, date taken and GPS
 * coordinates (0,0 when it has none).
 */
class Photo {
	int id;
	String path;
	long size;
	Date date;
	/**
	 * A photo actually taken at latitude 0, longitude 0 cannot be told apart from one without GPS
	 * data.
	 */
	double latitude;
	double longitude;
	/**
	 * The place found by reverse geocoding, as "province，city，street"; null until it is found or
	 * read back from the address store.
	 */
	String address;
	/**
	 * The address the album groups the photo by (read with parseAddress); a move hands it on to
	 * the photo at the new path through AlbumResult.location.
	 */
	String location;
	/**
	 * The address kept for the photo in the address store; a rename writes it again under the new
	 * name.
	 */
	String storedAddress;

	/**
	 * address, location and storedAddress start null. The constructor sets only the library
	 * fields.
	 */
	Photo(int id, String path, long size, Date date, double latitude, double longitude) {
		this.id = id;
		this.path = path;
		this.size = size;
		this.date = date;
		this.latitude = latitude;
		this.longitude = longitude;
	}
}
