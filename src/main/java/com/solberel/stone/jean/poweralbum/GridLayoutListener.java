package com.solberel.stone.jean.poweralbum;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.GridView;

/**
 * Called once the secondary grid layout is complete. Starts the reverse zoom animation if the
 * current group is visible, otherwise cross-fades between the grids.
 *//*________________________________________________________________________________________________
 */


class GridLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
  private final GridView primaryGrid;
  private final GridView secondaryGrid;
  final MainActivity activity;

  GridLayoutListener(MainActivity activity_, GridView primaryGrid_, GridView secondaryGrid_)
  {
    activity = activity_;
    primaryGrid = primaryGrid_;
    secondaryGrid = secondaryGrid_;
  }

  @Override
  public void onGlobalLayout()
  {
    // The zoom runs only when the current group lies between the stored first and last visible
    // positions; otherwise there is no target view, so the grids cross-fade instead.
    if (activity.currentGroupIndex>=activity.firstVisiblePosition && activity.currentGroupIndex<=activity.lastVisiblePosition)
    {
      View targetView = secondaryGrid.getChildAt(activity.currentGroupIndex-secondaryGrid.getFirstVisiblePosition());
      activity.animateReverseZoom(primaryGrid, targetView, secondaryGrid);
    } else
      activity.crossFade(secondaryGrid, primaryGrid);
    // Removed after the first call so the animation does not restart on every later layout pass.
    secondaryGrid.getViewTreeObserver().removeOnGlobalLayoutListener(this);
  }
}
