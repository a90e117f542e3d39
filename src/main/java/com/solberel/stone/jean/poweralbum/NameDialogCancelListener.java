/*
 * Handles the Cancel button of the name dialog: it removes managed dialog 23, so the next show
 * builds it anew, and empties the activity's photo selection.
 */
package com.solberel.stone.jean.poweralbum;

import android.view.View;

class NameDialogCancelListener implements View.OnClickListener
{
    final NameInputDialogBuilder owner;

    NameDialogCancelListener(NameInputDialogBuilder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v)
    {
        owner.activity.removeDialog(23);
        owner.activity.selectionPhotos.clear();
    }
}
