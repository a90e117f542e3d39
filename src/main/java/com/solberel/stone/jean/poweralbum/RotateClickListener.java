/*
 * Adds 90 to the current page's rotation without wrapping, so 270 becomes 360. It then starts an
 * ImageRotateTask with the screen's pixel width and height and that view.
 */
package com.solberel.stone.jean.poweralbum;

import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;

class RotateClickListener implements View.OnClickListener {
    final BrowseActivity activity;

    RotateClickListener(BrowseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Needs the pager to have reported a primary item; until then getCurrentView returns null.
        PhotoView view = ((ImagePagerAdapter)((LoopViewPager)activity.findViewById(R.id.view_pager_browse)).getAdapter()).getCurrentView();
        view.setImageRotation(view.getImageRotation() + 90);
        DisplayMetrics metrics = new DisplayMetrics();
        Display display = activity.getWindowManager().getDefaultDisplay();
        display.getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        ImageRotateTask task = new ImageRotateTask(activity, width, height, view);
        task.execute("");
    }
}
