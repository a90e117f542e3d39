/*
 * Builds the sort options dialog, a single-choice list filled from the sort_options array. The row
 * for the current mode's sort is checked in advance. It attaches a click listener that applies the
 * chosen option and a dismiss listener that removes the dialog.
 */
package com.solberel.stone.jean.poweralbum;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.ContextThemeWrapper;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

class SortOptionsDialogBuilder
{
    private int layoutId;
    MainActivity activity;
    private RelativeLayout layout;

    SortOptionsDialogBuilder(MainActivity a, int layoutId)
    {
        activity = a;
        this.layoutId = layoutId;
    }

    public Dialog buildDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(activity, android.R.style.Theme_Dialog));

        layout = (RelativeLayout)activity.getLayoutInflater().inflate(layoutId, null);

        builder.setView(layout);

        ListView list = (ListView)layout.findViewById(R.id.sort_option_listview);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(activity, R.array.sort_options, android.R.layout.simple_list_item_single_choice);
        list.setAdapter(adapter);
        // Single-choice mode keeps at most one row checked, so tapping a row moves the check mark.
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        // Stays -1, leaving no row checked, when the mode is outside 0 to 3 or its sort field
        // matches none of the six values.
        int checkedPos = -1;

        // The four blocks differ only in which sort field they read. Their row order must match
        // SortOptionClickListener; for example, folder mode with DATE_DESC checks row 3.
        if(activity.navigationMode == 0)
        {
            if(activity.bucketPhotoSort == SortMode.ALPHA_ASC)
                checkedPos = 0;
            else if(activity.bucketPhotoSort == SortMode.ALPHA_DESC)
                checkedPos = 1;
            else if(activity.bucketPhotoSort == SortMode.DATE_ASC)
                checkedPos = 2;
            else if(activity.bucketPhotoSort == SortMode.DATE_DESC)
                checkedPos = 3;
            else if(activity.bucketPhotoSort == SortMode.SIZE_ASC)
                checkedPos = 4;
            else if(activity.bucketPhotoSort == SortMode.SIZE_DESC)
                checkedPos = 5;
        }
        else if(activity.navigationMode == 1)
        {
            if(activity.folderPhotoSort == SortMode.ALPHA_ASC)
                checkedPos = 0;
            else if(activity.folderPhotoSort == SortMode.ALPHA_DESC)
                checkedPos = 1;
            else if(activity.folderPhotoSort == SortMode.DATE_ASC)
                checkedPos = 2;
            else if(activity.folderPhotoSort == SortMode.DATE_DESC)
                checkedPos = 3;
            else if(activity.folderPhotoSort == SortMode.SIZE_ASC)
                checkedPos = 4;
            else if(activity.folderPhotoSort == SortMode.SIZE_DESC)
                checkedPos = 5;
        }
        else if(activity.navigationMode == 2)
        {
            if(activity.allPhotoSort == SortMode.ALPHA_ASC)
                checkedPos = 0;
            else if(activity.allPhotoSort == SortMode.ALPHA_DESC)
                checkedPos = 1;
            else if(activity.allPhotoSort == SortMode.DATE_ASC)
                checkedPos = 2;
            else if(activity.allPhotoSort == SortMode.DATE_DESC)
                checkedPos = 3;
            else if(activity.allPhotoSort == SortMode.SIZE_ASC)
                checkedPos = 4;
            else if(activity.allPhotoSort == SortMode.SIZE_DESC)
                checkedPos = 5;
        }
        else if(activity.navigationMode == 3)
        {
            if(activity.albumPhotoSort == SortMode.ALPHA_ASC)
                checkedPos = 0;
            else if(activity.albumPhotoSort == SortMode.ALPHA_DESC)
                checkedPos = 1;
            else if(activity.albumPhotoSort == SortMode.DATE_ASC)
                checkedPos = 2;
            else if(activity.albumPhotoSort == SortMode.DATE_DESC)
                checkedPos = 3;
            else if(activity.albumPhotoSort == SortMode.SIZE_ASC)
                checkedPos = 4;
            else if(activity.albumPhotoSort == SortMode.SIZE_DESC)
                checkedPos = 5;
        }
        if(checkedPos >= 0)
            list.setItemChecked(checkedPos, true);

        list.setOnItemClickListener(new SortOptionClickListener(this));

        AlertDialog dialog = builder.create();
        // Zero spacing removes the default padding around the custom layout.
        dialog.setView(layout, 0, 0, 0, 0);
        // Removing the dialog on dismiss means the checked row is recomputed from the current sort
        // on the next build.
        dialog.setOnDismissListener(new SortDialogDismissListener(this));
        return dialog;
    }
}
