package com.solberel.stone.jean.poweralbum;

import android.content.DialogInterface;

import java.util.LinkedList;

/**
 * The buttons of dialog 21: OK deletes the selected photos (files, MediaStore rows, cached
 * thumbnails) and closes the selection. The dialog is removed when it closes, so its count is
 * built again the next time.
 */
class DeleteConfirmListener implements DialogInterface.OnClickListener, DialogInterface.OnDismissListener {
    final MainActivity activity;

    DeleteConfirmListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            LinkedList items;
            if (MainActivity.inSelectionMode)
                items = activity.getSelectedPhotos();
            else
                items = activity.getCheckedItems();
            activity.removeNonExternal(items, FileOperation.DELETE_TYPE);
            activity.deletePhotos(items);
            activity.refreshGridAdapters();
            if (activity.actionMode != null)
                activity.actionMode.finish();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.removeDialog(21);
    }
}
