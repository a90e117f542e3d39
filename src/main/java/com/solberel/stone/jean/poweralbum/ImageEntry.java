package com.solberel.stone.jean.poweralbum;

/**
 * What BitmapLoadTask decodes: the image file, the size it should fill, and the grid
 * position of the tapped cell.
 */
class ImageEntry {
	String path;
	int width;
	int height;
	int position;

	ImageEntry(String path, int width, int height, int position) {
		this.path = path;
		this.width = width;
		this.height = height;
		this.position = position;
	}
}
