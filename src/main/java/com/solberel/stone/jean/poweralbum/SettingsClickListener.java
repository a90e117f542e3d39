/*
 * Opens the animation preferences screen for a result with request code 0; passing 0, 0 to
 * overridePendingTransition turns off the switch animation.
 */
package com.solberel.stone.jean.poweralbum;

import android.content.Intent;
import android.view.View;

class SettingsClickListener implements View.OnClickListener {
    final BrowseActivity activity;

    SettingsClickListener(BrowseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent().setClass(activity, AnimationPreferenceActivity.class);
        activity.startActivityForResult(i, 0);
        activity.overridePendingTransition(0, 0);
    }
}
