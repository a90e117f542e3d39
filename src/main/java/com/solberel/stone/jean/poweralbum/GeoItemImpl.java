package com.solberel.stone.jean.poweralbum;

import java.util.Date;

/**
 * Orders entries by title under the name compareDate.
 */
class GeoItemImpl extends AlbumEntry {

	GeoItemImpl(String path, Date date, double a, double b) {
		super(path, date, a, b);
	}
	
	@Override
	public int compareDate(AlbumEntry pos) {
		return title.compareTo(pos.title);
	}
}
