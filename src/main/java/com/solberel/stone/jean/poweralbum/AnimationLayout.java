/*
 * RelativeLayout subclass with no added behavior; its three constructors pass their arguments
 * straight to RelativeLayout, so it can be built in code or inflated from XML.
 */
package com.solberel.stone.jean.poweralbum;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

class AnimationLayout extends RelativeLayout {
  public AnimationLayout(Context context) {
    super(context);
  }
  public AnimationLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
  public AnimationLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }
}
