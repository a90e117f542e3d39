/*
 * Decodes one photo off the UI thread at a reduced sample size, turned upright by its EXIF
 * rotation, then asks MainActivity to animate it open from its grid cell. doInBackground runs
 * decodeBitmap, which also records the entry's grid position and whether the bitmap fits the
 * target size. onPostExecute hands the bitmap to showBitmap, which picks the grid according to
 * selection mode. The context must be a MainActivity, since showBitmap casts it.
 */
package com.solberel.stone.jean.poweralbum;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.widget.GridView;
import android.widget.ImageView;

class BitmapLoadTask extends AsyncTask<ImageEntry, Integer, Bitmap> {
	private Context context;
	private int position;
	private boolean fitsTarget;

	public BitmapLoadTask(Context context) {
		super();
		this.context = context;
	}

	/**
	 * Only the first entry is read. For a rotation of 90 or 270 the target width and height are
	 * swapped before sizing, so sampling matches the image as it stands after rotating. Any other
	 * angle except 0 and 180 leaves the ratio at 1.
	 */
	protected Bitmap decodeBitmap(ImageEntry... params) {
		float degrees = BitmapUtils.getExifRotation(params[0].path);
		int ratio = 1;
		if (degrees == 0.0f || degrees == 180.0f) {
			ratio = BitmapUtils.calculateSampleSize(params[0].path,
					params[0].width, params[0].height);
		} else if (degrees == 90f || degrees == 270f) {
			ratio = BitmapUtils.calculateSampleSize(params[0].path,
					params[0].height, params[0].width);
		}
		// After BitmapUtils.floorPowerOfTwo, a ratio of 2 or more is doubled once more: 2 becomes
		// 4 and 4 becomes 8, while 1 stays 1.
		ratio = BitmapUtils.floorPowerOfTwo(ratio);
		if (ratio >= 2)
			ratio = ratio << 1;
		// Kept for showBitmap, which runs later on the UI thread and needs it to find the grid
		// cell.
		position = params[0].position;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = ratio;
		Bitmap bmp = BitmapFactory.decodeFile(params[0].path, options);
		// A deleted, corrupt or unreadable file decodes to null, which is handed on as it is.
		if (bmp == null)
			return null;
		if (degrees > 0) {
			Matrix matrix = new Matrix();
			matrix.reset();
			matrix.postRotate(degrees);
			bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(),
					bmp.getHeight(), matrix, true);
		}
		// fitsTarget is true only when the bitmap, measured after rotation, is smaller than the
		// unswapped target on both sides and was decoded at full size (ratio 1).
		if (bmp.getWidth() < params[0].width
				&& bmp.getHeight() < params[0].height && ratio == 1) {
			fitsTarget = true;
		} else {
			fitsTarget = false;
		}
		return bmp;
	}

	/**
	 * Runs on the UI thread. The cell is looked up in the selection grid or the detail grid, each
	 * with its own image view id, and the bitmap and fitsTarget then go to
	 * MainActivity.animateOpen.
	 */
	protected void showBitmap(Bitmap result) {
		super.onPostExecute(result);
		if (MainActivity.inSelectionMode) {
			GridView grid = (GridView) ((MainActivity) context)
					.findViewById(R.id.detail_grid_view2);
			// Grid children exist only for visible rows, so the absolute position is made relative
			// to the first visible one; a cell scrolled out of view, or a photo that did not
			// decode, has nothing to zoom, and the viewer opens at once.
			AnimationLayout group = (AnimationLayout) grid.getChildAt(position
					- grid.getFirstVisiblePosition());
			if (group == null || result == null) {
				((MainActivity) context).openBrowseActivity(position);
				return;
			}
			ImageView image = (ImageView) group
					.findViewById(R.id.grid_item_image);
			((MainActivity) context).animateOpen(image, result,
					R.id.top_layout, fitsTarget);
		} else {
			GridView grid = (GridView) ((MainActivity) context)
					.findViewById(R.id.detail_grid_view);
			AnimationLayout group = (AnimationLayout) grid.getChildAt(position
					- grid.getFirstVisiblePosition());
			if (group == null || result == null) {
				((MainActivity) context).openBrowseActivity(position);
				return;
			}
			ImageView image = (ImageView) group
					.findViewById(R.id.thumbnail_selected);
			((MainActivity) context).animateOpen(image, result,
					R.id.top_layout, fitsTarget);
		}
	}

	@Override
	protected Bitmap doInBackground(ImageEntry... params) {
		return decodeBitmap(params);
	}

	@Override
	protected void onPostExecute(Bitmap result) {
		showBitmap(result);
	}

}
