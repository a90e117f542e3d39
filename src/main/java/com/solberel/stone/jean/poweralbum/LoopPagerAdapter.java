package com.solberel.stone.jean.poweralbum;

import android.os.Parcelable;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * a PagerAdapter that wraps around another
 * PagerAdapter to handle paging wrap-around.
 *//*________________________________________________________________________________________________
 */
public class LoopPagerAdapter extends PagerAdapter
{
   private PagerAdapter delegate;
   /**
    * Keys are pager positions; values are StashedItem objects kept instead of being destroyed.
    */
   private SparseArray stash = new SparseArray();
   private boolean stashing;

   LoopPagerAdapter(PagerAdapter adapter)
   {
      delegate = adapter;
   }

   /**
    * @return  the page count of the wrapped adapter. This is the number of
    * views available for pagination, <i>not</i> including the
    * extra two duplicate entries for wrap-around pagination.
    */
   public int getRealCount()
   {
      return delegate.getCount();
   }

   /**
    * @param position  a pager position, which includes the two extra
    *                 duplicate "wrap-around" pages.
    * @return  {@code position} converted to a position in the
    * wrapped adapter, in the range {@code 0} to {@code getRealCount() - 1}.
    */
   int toRealPosition(int position)
   {
      int realCount = getRealCount();

      // Pager position 0 maps to the last real page and position realCount+1 to the first. Example
      // with 3 pages: 0 to 2, 1 to 0, 4 to 0.
      int realPosition = (position-1)%realCount;
      // Java's remainder keeps the sign of the dividend, so -1 % 3 is -1 and is shifted into range
      // here.
      if (realPosition < 0)
         realPosition += realCount;

      return realPosition;
   }

   /**
    * @param position  a position in the wrapped adapter.
    * @return  {@code position} converted to a pager position.
    */
   public int toPagePosition(int position)
   {
      // The inverse of toRealPosition for real positions, which skips the leading duplicate page.
      return position+1;
   }

   private int getFirstPosition()
   {
      return 1;
   }
   private  int getLastPosition()
   {
      return getFirstPosition()+getRealCount()-1;
   }

   // page count
   @Override
   public int getCount()
   {
      // Two extra pages: one duplicate before the first real page and one after the last.
      return delegate.getCount()+2;
   }

   // instantiate item
   @Override
   public Object instantiateItem(ViewGroup container, int position)
   {
      int realPosition = position;
      // Delegates of these two types receive the raw pager position unchanged.
      if (!(delegate instanceof FragmentPagerAdapter || delegate instanceof  FragmentStatePagerAdapter))
         realPosition = toRealPosition(position);

      if (stashing)
         {
            // A stashed view for this position is reused and removed from the stash, instead of
            // asking the delegate for a new one.
            StashedItem stashed = (StashedItem) stash.get(position);
            if (stashed != null)
               {
                  stash.remove(position);
                  return stashed.item;
               }
         }

      return delegate.instantiateItem(container, realPosition);
   }

   // restore state
   @SuppressWarnings("unused")
   @Override
   public void restoreState(Parcelable state, ClassLoader loader)
   {
      delegate.restoreState(state, loader);
   }

   // start update
   @Override
   public void startUpdate(ViewGroup container)
   {
      delegate.startUpdate(container);
   }

   // destroy item; the first and last real pages are stashed while stashing is on
   @Override
   public void destroyItem(ViewGroup container, int position, Object object)
   {
      int first = getFirstPosition();
      int last = getLastPosition();

      int realPosition = position;
      if (!(delegate instanceof FragmentPagerAdapter || delegate instanceof  FragmentStatePagerAdapter))
         realPosition = toRealPosition(position);

      // Only pages 1 and realCount are stashed, since these are the real pages next to the
      // duplicate ends.
      if (stashing && (position == first || position == last))
         stash.put(position, new StashedItem(container, realPosition, object));
      else
         delegate.destroyItem(container, realPosition, object);
   }

   void setStashing(boolean stashing)
   {
      this.stashing = stashing;
   }

   // is view from object
   @Override
   public boolean isViewFromObject(View view, Object object)
   {
      return delegate.isViewFromObject(view, object);
   }


   // save state
   @Override
   public Parcelable saveState()
   {
      return delegate.saveState();
   }

   // finish update
   @Override
   public void finishUpdate(ViewGroup container)
   {
      delegate.finishUpdate(container);
   }

   // set primary item
   @Override
   public void setPrimaryItem(ViewGroup container, int position, Object object)
   {
      if (!(delegate instanceof FragmentPagerAdapter || delegate instanceof  FragmentStatePagerAdapter))
         position = toRealPosition(position);
      delegate.setPrimaryItem(container, position, object);
   }

   public PagerAdapter getDelegate()
   {
      return delegate;
   }

}
