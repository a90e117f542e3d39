package com.solberel.stone.jean.poweralbum;

/**
 * A thumbnail waiting for ThumbnailLoader: the image path, the value passed on to decodeThumbnail
 * as degrees, and where the result goes: the navigation mode (viewMode), the group index (branchId,
 * -1 for the group grid) and the cell's position (imagePosition).
 */
class PendingThumbnail {
	String path;
	int degrees;
	int viewMode;
	int branchId;
	int imagePosition;

	PendingThumbnail(String path, int degrees, int viewMode, int branchId, int imagePosition) {
		this.path = path;
		this.degrees = degrees;
		this.viewMode = viewMode;
		this.branchId = branchId;
		this.imagePosition = imagePosition;
	}
}
