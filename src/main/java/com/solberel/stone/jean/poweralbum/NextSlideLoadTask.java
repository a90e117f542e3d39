/*
 * Background loader for SlideshowPlayer. doInBackground computes the layout for the given index,
 * decodes that path at screen size with its EXIF rotation, and scales the result to the layout's
 * size. onPostExecute gives the bitmap and layout to the player as secondBitmap and currentLayout
 * and clears the player's loadTask.
 */
package com.solberel.stone.jean.poweralbum;

import android.graphics.Bitmap;
import android.os.AsyncTask;

class NextSlideLoadTask extends AsyncTask<Integer, Void, Bitmap> {
	
	SlideshowPlayer player;
	SlideLayout transform;
	
	NextSlideLoadTask(SlideshowPlayer player) {
		this.player = player;
	}
	
	protected Bitmap loadBitmap(Integer... pos) {
		Bitmap tempBitmap = null;
		// If the task is already cancelled it returns null, and AsyncTask then calls onCancelled
		// instead of onPostExecute, so the player keeps its previous bitmap.
		if (!isCancelled()) {
			transform = player.computeLayout(pos[0]);
			tempBitmap = ImagePagerAdapter.loadBitmap(player.paths[pos[0]], player.activity.screenWidth, player.activity.screenHeight, BitmapUtils.getExifRotation(player.paths[pos[0]]));
			// The target size comes from the layout's width and height, truncated to int.
			tempBitmap = Bitmap.createScaledBitmap(tempBitmap, (int) transform.width, (int) transform.height, true);
		}
		return tempBitmap;
	}
	
	protected void onBitmapLoaded(Bitmap result) {
		super.onPostExecute(result);
		
		player.secondBitmap = result;
		player.currentLayout = transform;
		player.loadTask = null;
		
	}
	
	@Override
	protected Bitmap doInBackground(Integer... pos) {
		return loadBitmap(pos);
	}
	
	@Override
	protected void onPostExecute(Bitmap result) {
		onBitmapLoaded(result);
	}
	
}
