package com.solberel.stone.jean.poweralbum;

import android.view.View;
import android.widget.AdapterView;

/**
 * Called when the user clicks on a grid item while not selecting. Triggers the press animation.
 *//*________________________________________________________________________________________________
 */

class ItemClickListener implements AdapterView.OnItemClickListener
{
  final MainActivity activity;

  ItemClickListener(MainActivity activity_)
  {
    activity = activity_;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // Clicks during selection are ignored here and left to the selection mode.
    if (!activity.getAppContext().isViewerOpening())
    {
      // The position is stored before the animation starts so later steps can read it from the
      // activity.
      activity.selectedPosition = position;
      activity.animateThumbnailPress(view, position);
    }
  }
}
