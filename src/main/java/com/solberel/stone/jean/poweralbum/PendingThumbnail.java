package com.solberel.stone.jean.poweralbum;

/**
 * A thumbnail waiting for ThumbnailLoader: the image path and media id, and where the result goes:
 * the navigation mode (viewMode), the group index (groupIndex, -1 for the group grid) and the
 * cell's position (imagePosition).
 */
class PendingThumbnail {
	String path;
	int imageId;
	int viewMode;
	int groupIndex;
	int imagePosition;

	/**
	 * Values are stored without checks. A groupIndex of -1 sends the result to the group grid
	 * instead of a group's cells.
	 */
	PendingThumbnail(String path, int imageId, int viewMode, int groupIndex, int imagePosition) {
		this.path = path;
		this.imageId = imageId;
		this.viewMode = viewMode;
		this.groupIndex = groupIndex;
		this.imagePosition = imagePosition;
	}
}
