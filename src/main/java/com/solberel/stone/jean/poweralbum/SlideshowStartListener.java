/*
 * Marks the slideshow running, starts it with the activity's chosen animation type, calls start
 * with 0 and records that the system UI is hidden.
 */
package com.solberel.stone.jean.poweralbum;

import android.view.View;

class SlideshowStartListener implements View.OnClickListener {
    final BrowseActivity activity;

    SlideshowStartListener(BrowseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.slideshowRunning = true;
        activity.startSlideshow(activity.animationType, false);
        activity.slideshow.start(0L);
        BrowseActivity.systemUiHidden = true;
    }
}
