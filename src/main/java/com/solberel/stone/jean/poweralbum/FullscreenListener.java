package com.solberel.stone.jean.poweralbum;

import android.view.View;
import android.widget.LinearLayout;

class FullscreenListener implements View.OnSystemUiVisibilityChangeListener {
    final BrowseActivity activity;

    FullscreenListener(BrowseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        // A cleared fullscreen flag means the system bars are visible, so the overlay is shown and
        // systemBarsVisible is set to true.
        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            activity.systemBarsVisible = true;
            ((LinearLayout) activity.findViewById(R.id.overlay)).setVisibility(View.VISIBLE);
        }
        else {
            activity.systemBarsVisible = false;
            ((LinearLayout) activity.findViewById(R.id.overlay)).setVisibility(View.GONE);
        }
    }
}
