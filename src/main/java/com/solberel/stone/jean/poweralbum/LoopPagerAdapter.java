package com.solberel.stone.jean.poweralbum;

import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * a PagerAdapter that wraps around another
 * PagerAdapter to handle paging wrap-around.
 *//*________________________________________________________________________________________________
 */
public class LoopPagerAdapter extends a.a.a.d.y
{
   private a.a.a.d.y delegate;
   /**
    * Keys are pager positions; values are StashedItem objects kept instead of being destroyed.
    */
   private SparseArray stash = new SparseArray();
   private boolean stashing;

   LoopPagerAdapter(a.a.a.d.y adapter)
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
      return delegate.a();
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
   public int a()
   {
      // Two extra pages: one duplicate before the first real page and one after the last.
      return delegate.a()+2;
   }

   // instantiate item
   @Override
   public Object a(ViewGroup container, int position)
   {
      int realPosition = position;
      // Delegates of these two types receive the raw pager position unchanged.
      if (!(delegate instanceof a.a.a.a.a_2 || delegate instanceof  a.a.a.a.b))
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

      return delegate.a(container, realPosition);
   }

   // restore state
   @SuppressWarnings("unused")
   @Override
   public void a(Parcelable state, ClassLoader loader)
   {
      delegate.a(state, loader);
   }

   // start update
   @Override
   public void a(ViewGroup container)
   {
      delegate.a(container);
   }

   // destroy item; the first and last real pages are stashed while stashing is on
   @Override
   public void a(ViewGroup container, int position, Object object)
   {
      int first = getFirstPosition();
      int last = getLastPosition();

      int realPosition = position;
      if (!(delegate instanceof a.a.a.a.a_2 || delegate instanceof  a.a.a.a.b))
         realPosition = toRealPosition(position);

      // Only pages 1 and realCount are stashed, since these are the real pages next to the
      // duplicate ends.
      if (stashing && (position == first || position == last))
         stash.put(position, new StashedItem(container, realPosition, object));
      else
         delegate.a(container, realPosition, object);
   }

   void setStashing(boolean stashing)
   {
      this.stashing = stashing;
   }

   // is view from object
   @Override
   public boolean a(View view, Object object)
   {
      return delegate.a(view, object);
   }


   // save state
   @Override
   public Parcelable b()
   {
      return delegate.b();
   }

   // finish update
   @Override
   public void b(ViewGroup container)
   {
      delegate.b(container);
   }

   // set primary item
   @Override
   public void b(ViewGroup container, int position, Object object)
   {
      if (!(delegate instanceof a.a.a.a.a_2 || delegate instanceof  a.a.a.a.b))
         position = toRealPosition(position);
      delegate.b(container, position, object);
   }

   public a.a.a.d.y getDelegate()
   {
      return delegate;
   }

}
