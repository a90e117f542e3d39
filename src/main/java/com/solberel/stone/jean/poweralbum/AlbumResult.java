package com.solberel.stone.jean.poweralbum;

/**
 * A photo file written by a move or copy, for MediaScanCallback to add to the album: its new path,
 * the address it had (Photo.location) and whether it joins the all-photos list.
 */
class AlbumResult {
	String path;
	String location;
	boolean includeInAll;

	AlbumResult(String path, String location, boolean includeInAll) {
		this.path = path;
		this.location = location;
		this.includeInAll = includeInAll;
	}
}
