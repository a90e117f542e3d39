package com.solberel.stone.jean.poweralbum;

import android.graphics.Bitmap;

/**
 * Holds a bitmap and the position (posX, posY) at which it is shown in the animation overlay.
 *//*________________________________________________________________________________________________
 */

class PlacedBitmap
{
  /**
   * Coordinates are in the overlay's pixel space and are applied with setX and setY.
   */
  float posX = 0.0F;
  float posY = 0.0F;
  Bitmap bitmap = null;


  Bitmap getBitmap()
  {
    return bitmap;
  }

}
