/*
 * Handles the Confirm button of the name dialog by checking the typed name first. A valid name
 * closes the dialog and turns on selection mode. It then saves the scroll state of whichever grid
 * is showing, switches the action bar to standard navigation and stores the name as the search
 * query. Finally it takes the current selection and switches the grid view. An invalid name shows
 * a toast and reopens the dialog.
 */
package com.solberel.stone.jean.poweralbum;

import android.app.ActionBar;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Toast;

class NameDialogConfirmListener implements View.OnClickListener
{
    final NameInputDialogBuilder owner;

    NameDialogConfirmListener(NameInputDialogBuilder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v)
    {
        EditText queryInput = (EditText)owner.layout.findViewById(R.id.name_input_dialog_edittext);
        try {
            // Throws before any state changes, so a rejected name leaves selection mode and the
            // saved grid states untouched.
            owner.validateName(queryInput.getText().toString());

            owner.activity.removeDialog(23);
            MainActivity.inSelectionMode = true;

            if(MainActivity.inDetailView)
            {
                GridView grid = (GridView)owner.activity.findViewById(R.id.detail_grid_view);
                // The grid on screen depends on inDetailView, so only that grid's state is saved
                // into its matching field.
                owner.activity.photoGridState = grid.onSaveInstanceState();
            }
            else
            {
                GridView grid = (GridView)owner.activity.findViewById(R.id.album_list_view);
                owner.activity.bucketGridState = grid.onSaveInstanceState();
            }

            owner.activity.getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
            owner.activity.invalidateOptionsMenu();

            owner.activity.searchQuery = queryInput.getText().toString();
            owner.activity.selectionPhotos = owner.activity.getSelectedPhotos();

            owner.activity.switchGridView(false, false);
        } catch (InvalidNameException e) {
            Toast.makeText(owner.activity, R.string.invalid_name_error_message, Toast.LENGTH_SHORT).show();
            // Removing before showing makes the managed dialog be created anew rather than reused.
            owner.activity.removeDialog(23);
            owner.activity.showDialog(23);
        }
    }
}
