package com.solberel.stone.jean.poweralbum;

import android.support.v4.view.ViewPager;

/**
 * The page change listener that is set on the {@link LoopViewPager}; it converts
 * pager positions to real positions, jumps over the wrap-around pages and passes
 * the events on to the pager's own listener.
 *//*________________________________________________________________________________________________
 */
@SuppressWarnings("WeakerAccess")
class LoopPageChangeListener implements ViewPager.OnPageChangeListener
{

   final LoopViewPager pager;
   private float lastOffset;
   private float lastPage;

   /**
    * @param pager - the looping pager this listener belongs to
    */
   @SuppressWarnings("WeakerAccess")
   LoopPageChangeListener(LoopViewPager pager)
   {
      this.pager = pager;
      // Starts at -1 so the first offset and the first selected page never match a stored value.
      lastOffset = -1;
      lastPage = -1;
   }

   // page scrolled
   @Override
   public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
   {
      pager.offsetPixels = positionOffsetPixels;

      if (pager.loopAdapter != null)
      {
         int realPosition = pager.loopAdapter.toRealPosition(position);

         // Two zero offsets in a row at a duplicate end page mean the scroll has settled there, so
         // the pager jumps to the matching real page without animation.
         if (positionOffset == 0 && lastOffset == 0 && (position == 0 || position == pager.loopAdapter.getCount()-1))
            pager.setCurrentItem(realPosition, false);

         position = realPosition;
      }

      lastOffset = positionOffset;

      if (pager.externalListener != null)
         if (position != pager.loopAdapter.getRealCount()-1)
            pager.externalListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
         else
            if (positionOffset > .5)
               pager.externalListener.onPageScrolled(0, 0f, 0);
            else
               pager.externalListener.onPageScrolled(position, 0f, 0);
   }

   // page selected
   @Override
   public void onPageSelected(int position)
   {
      position = pager.loopAdapter.toRealPosition(position);

      // Selection is passed on only when the real page changes, so the jump from a duplicate to
      // its real page is not reported twice.
      if (lastPage != position)
      {
         lastPage = position;

         if (pager.externalListener != null)
            pager.externalListener.onPageSelected(position);
      }
   }

   // scroll state changed; state 0 is idle
   @Override
   public void onPageScrollStateChanged(int state)
   {
      if (pager.loopAdapter != null)
      {
         int position = pager.getRawCurrentItem();
         int realPosition = pager.loopAdapter.toRealPosition(position);

         // When scrolling goes idle on a duplicate end page, the pager jumps to the real page.
         if (state == 0 && (position == 0 || position == pager.loopAdapter.getCount()-1))
            pager.setCurrentItem(realPosition, false);
      }

      if (pager.externalListener != null)
         pager.externalListener.onPageScrollStateChanged(state);
   }
}
