/*
 * Drives the grid's multi-choice action mode for albums. On creation it publishes the mode on the
 * activity and inflates the contextual menu and a custom bar view. That view's count button
 * toggles select-all through AlbumSelectAllListener. On destruction it clears the adapter's
 * selection. Menu clicks and check changes are passed straight to MainActivity.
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

class AlbumSelectionCallback implements AbsListView.MultiChoiceModeListener
{
  private final GridView grid;
  final MainActivity activity;


  AlbumSelectionCallback(MainActivity activity_, GridView grid_)
  {
    activity = activity_;
    grid = grid_;
  }


  @Override
  public boolean onActionItemClicked(ActionMode mode, MenuItem menuItem)
  {
    return activity.onActionItemClicked(mode, menuItem);
  }


  @SuppressLint("InflateParams")
  @Override
  public boolean onCreateActionMode(ActionMode mode, Menu menu)
  {
    // Kept on the activity so it can be finished from outside; reset to null in
    // onDestroyActionMode.
    activity.actionMode = mode;
    MenuInflater inflater = mode.getMenuInflater();
    inflater.inflate(R.menu.menu_contextual, menu);
    LayoutInflater layoutInflater = activity.getLayoutInflater();
    View v = layoutInflater.inflate(R.layout.actionbar_custom_view, null);
    activity.selectionCountButton = (Button) v.findViewById(R.id.selection_count_button);
    // The label starts at one out of the adapter's count; later select-all toggles rewrite it
    // through AlbumSelectAllListener.
    activity.selectionCountButton.setText("1/"+grid.getAdapter().getCount());
    activity.selectionCountButton.setOnClickListener(new AlbumSelectAllListener(this, grid));
    mode.setCustomView(v);
    return true;
  }


  @Override
  public void onDestroyActionMode(ActionMode mode)
  {
    activity.actionMode = null;
    PhotoGridAdapter adapter = (PhotoGridAdapter) grid.getAdapter();
    adapter.clearSelection();
    adapter.notifyDataSetChanged();
  }


  @Override
  public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked)
  {
    activity.updateSelection(grid, position, checked, mode);
  }


  @Override
  public boolean onPrepareActionMode(ActionMode mode, Menu menu)
  {
    return true;
  }
}
