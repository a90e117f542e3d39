package com.solberel.stone.jean.poweralbum;

import android.view.View;

/**
 * Toggles the system UI on a page tap, using the activity's systemBarsVisible flag.
 */
class PageClickListener implements View.OnClickListener {
    final ImagePagerAdapter pagerAdapter;

    PageClickListener(ImagePagerAdapter pagerAdapter) {
        this.pagerAdapter = pagerAdapter;
    }
    
    public void onClick(View v) {
        if (((BrowseActivity)pagerAdapter.context).areSystemBarsVisible()) {
            ((BrowseActivity)pagerAdapter.context).hideSystemUi();
        }
        else {
        	((BrowseActivity)pagerAdapter.context).setLowProfileUi();
        }
    }
}
