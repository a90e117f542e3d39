/*
 * Drives the browse grid's multi-choice action mode. It inflates the contextual menu and a custom
 * bar view whose count button toggles select-all through BrowseSelectAllListener. It hands menu
 * clicks and check changes to MainActivity. When the mode ends it clears the adapter's selection.
 * The mode is held on the activity between create and destroy.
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

/**
 * Handles action bar input for photo selection.
 *//*________________________________________________________________________________________________
 */

class BrowseSelectionCallback implements AbsListView.MultiChoiceModeListener
{
  private final GridView grid;
  final MainActivity activity;


  BrowseSelectionCallback(MainActivity activity_, GridView grid_)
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
    // The mode is kept on the activity so other code can finish it, as RenamePhotosTask does; it is
    // cleared when the mode is destroyed.
    activity.actionMode = mode;
    MenuInflater inflater = mode.getMenuInflater();
    inflater.inflate(R.menu.menu_contextual, menu);
    LayoutInflater layoutInflater = activity.getLayoutInflater();
    View v = layoutInflater.inflate(R.layout.actionbar_custom_view, null);

    activity.selectionCountButton = (Button) v.findViewById(R.id.selection_count_button);
    // The label starts at one out of the adapter's count; BrowseSelectAllListener rewrites it on
    // each toggle.
    activity.selectionCountButton.setText("1/"+grid.getAdapter().getCount());
    activity.selectionCountButton.setOnClickListener(new BrowseSelectAllListener(this, grid));

    mode.setCustomView(v);
    return true;
  }


  @Override
  public void onDestroyActionMode(ActionMode mode)
  {
    activity.actionMode = null;
    // Clearing then notifying the adapter redraws every cell unselected once the mode ends.
    PhotoGridAdapter adapter = (PhotoGridAdapter) grid.getAdapter();
    adapter.clearSelection();
    adapter.notifyDataSetChanged();
  }


  @Override
  public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked)
  {
    // The activity receives the grid and the mode, so selection bookkeeping lives in one place for
    // both callbacks.
    activity.updateSelection(grid, position, checked, mode);
  }


  @Override
  public boolean onPrepareActionMode(ActionMode mode, Menu menu)
  {
    // Nothing is adjusted before each redisplay; the menu stays as inflated in onCreateActionMode.
    return true;
  }

}
