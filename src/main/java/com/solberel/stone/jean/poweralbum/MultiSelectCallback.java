/*
 * Runs the selection grid's multi-choice action mode and handles menu items and check changes
 * itself. Each check change updates the adapter's own checked set, and the bar's count button
 * shows checked out of total. Destroying the mode clears that set, so the next mode starts with
 * nothing checked.
 */
package com.solberel.stone.jean.poweralbum;

import android.annotation.SuppressLint;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.GridView;

import java.util.LinkedList;

/**
 * Handles action bar input for photo selection.
 *//*________________________________________________________________________________________________
 */

class MultiSelectCallback implements AbsListView.MultiChoiceModeListener
{
  private final GridView grid;
  final MainActivity activity;


  MultiSelectCallback(MainActivity activity_, GridView grid_)
  {
    activity = activity_;
    grid = grid_;
  }


  @Override
  public boolean onActionItemClicked(ActionMode mode, MenuItem menuItem)
  {

    // Group and photo actions open numbered activity dialogs, while sharing acts at once on the
    // selected photos and ends the mode. Unknown items return false so they are not consumed here.
    switch(menuItem.getItemId())
    {
      case R.id.menu_rename_group:   activity.showDialog(17);      return true;
      case R.id.menu_remove_group:   activity.showDialog(18);     return true;

      case R.id.menu_move_photos:    activity.showDialog(19);      return true;

      case R.id.menu_delete_photos:  activity.showDialog(21);     return true;

      case R.id.menu_share_photos:
        LinkedList<Photo> selectedPhotos = this.activity.getSelectedPhotos();
        // Paths keep the order getSelectedPhotos returns; an empty selection passes an empty
        // array.
        String[] filenames = new String[selectedPhotos.size()];
        for (int i = 0; i < selectedPhotos.size(); i++)
          filenames[i] = selectedPhotos.get(i).path;
        ShareHelper.shareImages(filenames, this.activity);
        if (mode != null)
          mode.finish();                  // Action picked, so close the CAB
        return true;

      default:
        return false;
    }
  }


  @SuppressLint("InflateParams")
  @Override
  public boolean onCreateActionMode(ActionMode mode, Menu menu)
  {
    activity.actionMode = mode;
    MenuInflater inflater = mode.getMenuInflater();
    inflater.inflate(R.menu.menu_contextual, menu);
    LayoutInflater layoutInflater = activity.getLayoutInflater();
    View v = layoutInflater.inflate(R.layout.actionbar_custom_view, null);
    activity.selectionCountButton = (Button) v.findViewById(R.id.selection_count_button);
    // The label starts at one checked; after that onItemCheckedStateChanged rewrites it from
    // countChecked.
    activity.selectionCountButton.setText("1/"+grid.getAdapter().getCount());
    activity.selectionCountButton.setOnClickListener(new MultiSelectAllListener(this, grid));
    mode.setCustomView(v);
    return true;
  }


  @Override
  public void onDestroyActionMode(ActionMode mode)
  {
    activity.actionMode = null;
    SelectionGridAdapter adapter = (SelectionGridAdapter) grid.getAdapter();
    // Clearing then notifying leaves no cell drawn as checked after the mode ends.
    adapter.clearChecked();
    adapter.notifyDataSetChanged();
  }


  @Override
  public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked)
  {
    SelectionGridAdapter adapter = (SelectionGridAdapter) grid.getAdapter();
    adapter.setChecked(position, checked);   // Update the checked data structure
    activity.selectionCountButton.setText(adapter.countChecked()+"/"+adapter.getCount());
    // Each cell is rebound from the updated checked data, so its checked look follows the adapter.
    adapter.notifyDataSetChanged();
    mode.invalidate();                    // Make sure the menu ui gets updated
  }


  @Override
  public boolean onPrepareActionMode(ActionMode mode, Menu menu)
  {
    return true;
  }
}
