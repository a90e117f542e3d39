/*
 * Places loaded thumbnails into whichever grid is on screen. handleMessage reads group, position,
 * view mode and file name from the message bundle. It drops the message unless it fits the current
 * selection, navigation and detail state. It then finds the visible cell and passes its image view
 * to loadThumbnail, which takes the bitmap from the memory cache or loads and caches it.
 */
package com.solberel.stone.jean.poweralbum;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.GridView;

/**
 * Receives loaded thumbnails and shows them in the matching grid cell, if it is still visible.
 *//*________________________________________________________________________________________________
 */

class ThumbnailHandler extends Handler
{
  private MainActivity activity;

  public ThumbnailHandler(MainActivity activity_)
  {
    activity = activity_;
  }

   /*
        * shows the cached bitmap, loading
        * and caching it first if needed
        */

  void loadThumbnail(String fileName, RecyclingImageView imageView)
  {
    // A miss loads the file and caches it as a drawable, so later messages for the same name hit
    // memory.
    Bitmap b = activity.bitmapCache.getFromMemory(fileName);
    if (b == null)
    {
      b = activity.bitmapCache.load(fileName);
      activity.bitmapCache.put(fileName, new BitmapDrawable(activity.getResources(), b));
    }
    imageView.setImageBitmap(b);
  }


  @Override
  public void handleMessage(Message message)
  {
    Bundle data = message.getData();
    int groupIndex = data.getInt("branch_id");
    int position = data.getInt("image_position");
    int viewMode = data.getInt("view_mode");
    String fileName = data.getString("image_data");
    // the message is dropped if the grid it was meant for is no longer shown
    if (viewMode >= 0 || MainActivity.inSelectionMode)
      if (MainActivity.inSelectionMode || viewMode == activity.navigationMode)
      {
        GridView gridView;
        // Selection mode always uses the second detail grid; otherwise inDetailView picks the
        // album list or the detail grid.
        if (MainActivity.inSelectionMode)
          gridView = (GridView) activity.findViewById(R.id.detail_grid_view2);
        else
          if (!MainActivity.inDetailView)
            gridView = (GridView) activity.findViewById(R.id.album_list_view);
          else
            gridView = (GridView) activity.findViewById(R.id.detail_grid_view);
        if (MainActivity.inSelectionMode)
        {

                     /*
                      * adjust the position to get the view index
                      */
          int viewInd = position-gridView.getFirstVisiblePosition();
          // Off-screen positions have no child view, so those messages are skipped. For example,
          // first visible 12 and position 15 give child index 3.
          if (position>=gridView.getFirstVisiblePosition() && position<=gridView.getLastVisiblePosition())
          {
            AnimationLayout animationLayout = (AnimationLayout) gridView.getChildAt(viewInd);
            RecyclingImageView imageView = (RecyclingImageView) animationLayout.findViewById(R.id.grid_item_image);
            loadThumbnail(fileName, imageView);
          }
        } else
        {
          // Negative groups are shown only in the album list, and group thumbnails only while that
          // group is open in detail view. View mode 2 passes either way.
          if ((groupIndex<0 && !MainActivity.inDetailView) || (groupIndex>=0 && groupIndex==activity.currentGroupIndex && MainActivity.inDetailView) || viewMode==2)
            if (position>=gridView.getFirstVisiblePosition() && position<=gridView.getLastVisiblePosition())
            {
              AnimationLayout animationLayout = (AnimationLayout) gridView.getChildAt(position-gridView.getFirstVisiblePosition());
              RecyclingImageView imageView;
              // The album list and the detail grid hold the thumbnail in differently named image
              // views.
              if (!MainActivity.inDetailView)
                imageView = (RecyclingImageView) animationLayout.findViewById(R.id.thumbnail_default);
              else
                imageView = (RecyclingImageView) animationLayout.findViewById(R.id.thumbnail_selected);
              loadThumbnail(fileName, imageView);
            }
        }
      }
  }

}
