/*
 * Sets the given view to GONE when the animator ends, so it no longer draws or takes layout space.
 * A cancelled animator also reaches onAnimationEnd.
 */
package com.solberel.stone.jean.poweralbum;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Hides the given view when the animation ends.
 *//*________________________________________________________________________________________________
 */

class HideOnAnimationEnd extends AnimatorListenerAdapter
{
  private final View view;
  final MainActivity activity;

  HideOnAnimationEnd(MainActivity activity_, View view_)
  {
    super();
    activity = activity_;
    view = view_;
  }

  @Override
  public void onAnimationEnd(Animator animation)
  {
    view.setVisibility(View.GONE);
  }
}
