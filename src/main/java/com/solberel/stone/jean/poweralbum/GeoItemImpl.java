package com.solberel.stone.jean.poweralbum;

import java.util.Date;

/**
 * Orders entries by title instead of by date.
 */
class GeoItemImpl extends AlbumEntry {

	GeoItemImpl(String title, Date date, double latitude, double longitude) {
		super(title, date, latitude, longitude);
	}
	
	@Override
	public int compareWith(AlbumEntry other) {
		return title.compareTo(other.title);
	}
}
