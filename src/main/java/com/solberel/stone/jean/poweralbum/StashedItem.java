/*
 * Holds a page's container, position and object, so a destroyed page can be handed back instead of
 * recreated.
 */
package com.solberel.stone.jean.poweralbum;

import android.view.ViewGroup;

class StashedItem
{
   ViewGroup container;
   int position;
   Object item;

   public StashedItem(ViewGroup container, int position, Object item)
   {
      this.container = container;
      this.position = position;
      this.item = item;
   }
}
