package com.solberel.stone.jean.poweralbum;

import android.graphics.Bitmap;
import android.os.AsyncTask;

/**
 * Loads an image file from the filesystem and displays it as a photo preview.
 *//*________________________________________________________________________________________________
 */

class ThumbnailLoadTask extends AsyncTask<ThumbnailRequest, Void, Bitmap>
{
  BrowseActivity browseActivity;


  /**
   * Decodes the requested image and scales it down to fit the browser's maximum size.
   *
   * @see ImagePagerAdapter#loadBitmap(String, int, int, int)
   * @see BrowseActivity#getMaxWidth()
   * @see BrowseActivity#getMaxHeight()
   */
protected Bitmap decodeThumbnail(ThumbnailRequest... req)
{
  Bitmap b = null;
  // A cancelled task returns null without decoding.
  if (!isCancelled())
  {
    // Only the first request is used; any further ones are ignored.
    browseActivity = req[0].browseActivity;
    b = ImagePagerAdapter.loadBitmap(req[0].filePath, req[0].thumbWidth, req[0].thumbHeight, req[0].rotation);
    int maxWidth = BrowseActivity.getMaxWidth();
    int maxHeight = BrowseActivity.getMaxHeight();
    // Scales down only when a side exceeds the limit, keeping the aspect ratio by dividing both
    // sides by the larger ratio. A file that does not decode gives null.
    if (b != null && ((b.getWidth()>maxWidth) || (b.getHeight()>maxHeight)))
    {
      // Example: 2000x1000 against a 1000x1000 limit gives wr 2, hr 1, so the result is 1000x500.
      float wr = ((float) b.getWidth())/maxWidth;
      float hr = ((float) b.getHeight())/maxHeight;
      if (wr>hr)
        b = Bitmap.createScaledBitmap(b, maxWidth, (int) (b.getHeight()/wr), true);
      else
        b = Bitmap.createScaledBitmap(b, (int) (b.getWidth()/hr), maxHeight, true);
    }
  }
  return b;
}


   /**
    * Stores the bitmap and shows it on the current page of the pager.
    *
    * @see ImagePagerAdapter#setCurrentBitmap(Bitmap)
    */

protected void showThumbnail(Bitmap bitmap)
{
  super.onPostExecute(bitmap);
  // The bitmap is stored before it is drawn, so the page keeps it even after the view is recycled.
  ImagePagerAdapter.setCurrentBitmap(bitmap);
  LoopViewPager pager = (LoopViewPager) browseActivity.findViewById(R.id.view_pager_browse);
  ((ImagePagerAdapter) pager.getAdapter()).getCurrentView().showBitmap(bitmap);
}


  @Override
  protected Bitmap doInBackground(ThumbnailRequest... request)
  {
    return decodeThumbnail(request);
  }


  @Override
  protected void onPostExecute(Bitmap result)
  {
    showThumbnail(result);
  }

}
