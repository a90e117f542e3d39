/*
 * Opens a photo from a grid click after a short press effect. The clicked position is stored on
 * the activity, and the cell shrinks to 97% about its centre over 100 ms and stays shrunk.
 * DelayedItemOpen then shows the stored position after those same 100 ms.
 */
package com.solberel.stone.jean.poweralbum;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;

/**
 * Called when the user clicks on a grid item while not selecting. Shrinks the item briefly,
 * then opens its photo.
 *
 * @see DelayedItemOpen
 *//*________________________________________________________________________________________________
 */

class ScaleClickListener implements AdapterView.OnItemClickListener
{
  final MainActivity activity;

  ScaleClickListener(MainActivity activity_)
  {
    activity = activity_;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View itemView, int position, long id)
  {
    // Clicks are ignored while the viewer is opening, so a second tap cannot queue another open.
    if (!activity.getAppContext().isViewerOpening())
    {
      activity.selectedPosition = position;
      AnimationSet animationSet = new AnimationSet(true);
      animationSet.setInterpolator(new AccelerateInterpolator());
      ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0.97f, 1, 0.97f, itemView.getWidth()/2, itemView.getHeight()/2);
      scaleAnimation.setDuration(100);
      scaleAnimation.setFillAfter(true);
      animationSet.addAnimation(scaleAnimation);
      itemView.postDelayed(new DelayedItemOpen(this), 100);
      itemView.startAnimation(animationSet);
    }
  }
}
