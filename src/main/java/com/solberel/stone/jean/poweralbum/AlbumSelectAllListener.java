/*
 * Toggles the whole album grid's selection from the count button. If the adapter reports
 * everything selected, it unchecks each position and shows "0/N". Otherwise it checks each
 * position and shows "N/N".
 */
package com.solberel.stone.jean.poweralbum;

import android.view.View;
import android.widget.GridView;

class AlbumSelectAllListener implements View.OnClickListener
{
  private final GridView grid;
  final AlbumSelectionCallback owner;


  AlbumSelectAllListener(AlbumSelectionCallback owner_, GridView grid_)
  {
    owner = owner_;
    grid = grid_;
  }


  @Override
  public void onClick(View view)
  {
    // The grid's adapter must be a PhotoGridAdapter, or this cast throws.
    PhotoGridAdapter photoGridAdapter = (PhotoGridAdapter) grid.getAdapter();
    if (photoGridAdapter.isAllSelected())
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
