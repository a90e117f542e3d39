package com.solberel.stone.jean.poweralbum;

import android.content.DialogInterface;

/**
 * On dismissal, removes managed dialog 24 so the sort dialog is built anew next time, with the
 * check mark matching the current sort.
 */
class SortDialogDismissListener implements DialogInterface.OnDismissListener
{
    final SortOptionsDialogBuilder owner;

    SortDialogDismissListener(SortOptionsDialogBuilder owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface)
    {
        owner.activity.removeDialog(24);
    }
}
