package com.solberel.stone.jean.poweralbum;

/**
 * What BitmapLoadTask decodes: the image file, the size it should fill, and in size the grid
 * position of the tapped cell.
 */
class ImageEntry {
	String path;
	int width;
	int height;
	int size;

	ImageEntry(String path, int width, int height, int size) {
		this.path = path;
		this.width = width;
		this.height = height;
		this.size = size;
	}
}
