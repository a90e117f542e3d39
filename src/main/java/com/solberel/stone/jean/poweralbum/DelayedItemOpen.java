package com.solberel.stone.jean.poweralbum;

/**
 * Opens the clicked photo once the item click <code>ScaleAnimation</code> has run.
 *
 * @see ScaleClickListener#onItemClick(android.widget.AdapterView, android.view.View, int, long)
 *//*________________________________________________________________________________________________
 */

class DelayedItemOpen implements Runnable
{
  final ScaleClickListener owner;

  DelayedItemOpen(ScaleClickListener owner_)
  {
    owner = owner_;
  }

  @Override
  public void run()
  {
    // Reads selectedPosition when it runs, so a click within the 100 ms delay changes which photo
    // opens.
    owner.activity.showPhoto(owner.activity.selectedPosition);
  }
}
