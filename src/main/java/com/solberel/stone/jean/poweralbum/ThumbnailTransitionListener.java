/*
 * Runs after the grid lays out and places the stored bitmap into the overlay image view at its
 * saved coordinates, then shows it. It asks the activity to zoom-crop that bitmap onto the
 * selected thumbnail of the cell at the given position. Finally it unregisters itself.
 */
package com.solberel.stone.jean.poweralbum;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.GridView;
import android.widget.ImageView;

/**
 * Called once the grid layout is complete. Places the stored bitmap in the animation overlay
 * and starts the zoom animation towards the grid item at the given position.
 *//*________________________________________________________________________________________________
 */


class ThumbnailTransitionListener implements ViewTreeObserver.OnGlobalLayoutListener
{
   private final GridView grid;
   private final int position;
   final MainActivity activity;

   ThumbnailTransitionListener(MainActivity activity_, GridView grid, int position)
   {
      this.activity = activity_;
      this.grid = grid;
      this.position = position;
   }

   @Override
   public void onGlobalLayout()
   {
      // The position is turned into a child index and must be on screen after layout; otherwise
      // the child is null and the lookup below throws.
      View targetView = grid.getChildAt(position-grid.getFirstVisiblePosition());
      AnimationLayout layout = (AnimationLayout) targetView;
      ImageView targetImageView = (ImageView) layout.findViewById(R.id.thumbnail_selected);
      ImageView layoutImageView = (ImageView) activity.findViewById(R.id.animation_image_view);
      layoutImageView.setImageBitmap(activity.app.getPlacedBitmap().getBitmap());
      layoutImageView.setX( activity.app.getPlacedBitmap().posX);
      layoutImageView.setY(activity.app.getPlacedBitmap().posY);
      layoutImageView.setImageBitmap(activity.app.getPlacedBitmap().bitmap);
      layoutImageView.setVisibility(View.VISIBLE);
      activity.animateCropZoom(targetImageView, activity.app.getPlacedBitmap(), R.id.animation_overlay2);
      // Removing the listener keeps the zoom from restarting on each later layout pass.
      grid.getViewTreeObserver().removeOnGlobalLayoutListener(this);
   }

}
