/*
 * Toggles the whole selection grid from the count button. If the adapter reports every item
 * checked, it unchecks each position and shows "0/N". Otherwise it checks each position and shows
 * "N/N".
 */
package com.solberel.stone.jean.poweralbum;

import android.view.View;
import android.widget.GridView;

class MultiSelectAllListener implements View.OnClickListener
{
  private final GridView grid;
  final MultiSelectCallback owner;


  MultiSelectAllListener(MultiSelectCallback owner_, GridView grid_)
  {
    owner = owner_;
    grid = grid_;
  }


  @Override
  public void onClick(View view)
  {
    // The grid's adapter must be a SelectionGridAdapter, or this cast throws.
    SelectionGridAdapter photoGridAdapter = (SelectionGridAdapter) grid.getAdapter();
    if (photoGridAdapter.allChecked())
    {
      for (int i = 0; i<photoGridAdapter.getCount(); i++)
        grid.setItemChecked(i, false);
      owner.activity.selectionCountButton.setText("0/"+photoGridAdapter.getCount());
    } else
    {
      for (int i = 0; i<photoGridAdapter.getCount(); i++)
        grid.setItemChecked(i, true);
      owner.activity.selectionCountButton.setText(photoGridAdapter.getCount()+"/"+photoGridAdapter.getCount());
    }
  }

}
