/*
 * Re-decodes the photo shown in the browse pager at the view's current rotation and hands the
 * rotated bitmap to the PhotoView. onPreExecute shows a loading dialog and reads the angle,
 * runTask decodes and rotates in the background, and finishTask shows the result and dismisses the
 * dialog.
 */
package com.solberel.stone.jean.poweralbum;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

class ImageRotateTask extends ProgressTask {
	/**
	 * Set in onPreExecute from the view, before runTask reads it on the background thread.
	 */
	int degrees;
	private String path;
	private int width, height;
	private Bitmap bitmap;
	private ImagePagerAdapter adapter;
	private LoopViewPager pager;
	private PhotoView callback;

	/**
	 * The path is fixed here from the adapter's current item, so paging away while the task runs
	 * does not change which file is decoded.
	 */
	ImageRotateTask(Context activity, int w, int h, PhotoView callback) {
		super(activity);
		pager = (LoopViewPager) ((Activity) activity)
				.findViewById(R.id.view_pager_browse);
		adapter = (ImagePagerAdapter) pager.getAdapter();
		path = adapter.getCurrentPath();
		width = w;
		height = h;
		this.callback = callback;
	}

	@Override
	protected Void runTask(String... params) {
		int ratio = 0;
		// For 90 and 270 the target sides are swapped so sampling matches the rotated shape; an
		// angle outside the four cases leaves ratio at 0, which the decoder treats as 1.
		switch (degrees) {
		case 0:
			ratio = BitmapUtils.calculateSampleSize(path, width, height);
			break;
		case 90:
			ratio = BitmapUtils.calculateSampleSize(path, height, width);
			break;
		case 180:
			ratio = BitmapUtils.calculateSampleSize(path, width, height);
			break;
		case 270:
			ratio = BitmapUtils.calculateSampleSize(path, height, width);
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = ratio;
		bitmap = BitmapFactory.decodeFile(path, options);
		// A deleted or undecodable file gives null; the view keeps what it shows.
		if (bitmap == null)
			return null;
		Matrix matrix = new Matrix();
		matrix.reset();
		matrix.postRotate(degrees);
		bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), matrix, true);
		return null;
	}

	@Override
	protected void finishTask(Void result) {
		if (bitmap != null)
			callback.showBitmap(bitmap);
		// The dialog is dismissed whether or not decoding succeeded.
		dialog.dismiss();
	}

	@Override
	protected void onPreExecute() {
		dialog = LoadingDialog.show(context, true, null, null);
		degrees = callback.getImageRotation();
	}

}
