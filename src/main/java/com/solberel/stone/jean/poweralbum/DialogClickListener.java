/*
 * Rebuilds dialog 0: removing it first drops the cached instance, so showDialog creates it anew
 * instead of reusing the old one.
 */
package com.solberel.stone.jean.poweralbum;

import android.view.View;

class DialogClickListener implements View.OnClickListener {
    final BrowseActivity activity;

    DialogClickListener(BrowseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.removeDialog(0);
        activity.showDialog(0);
    }
}
