package com.solberel.stone.jean.poweralbum;

import java.util.Date;
import java.util.LinkedList;

/**
 * A group of photos taken in one period (the date folders), or at one place in GeoItemImpl. path
 * and coverId are the cover photo's path and media id; photoCount counts the photos in items. Entries
 * sort by date, oldest first.
 */
class AlbumEntry implements Comparable {
	String title;
	String path;
	Date date;
	double latitude;
	double longitude;
	LinkedList items;
	int coverId;
	int photoCount;

	AlbumEntry(String title, Date date, double latitude, double longitude) {
		this.title = title;
		this.path = null;
		this.date = date;
		this.latitude = latitude;
		this.longitude = longitude;
		this.items = new LinkedList();
	}

	public int compareWith(AlbumEntry other) {
		return date.compareTo(other.date);
	}

	@Override
	public int compareTo(Object o) {
		return compareWith((AlbumEntry) o);
	}

	void setPath(String path) {
		this.path = path;
	}

	void setCoverId(int coverId) {
		this.coverId = coverId;
	}
}
