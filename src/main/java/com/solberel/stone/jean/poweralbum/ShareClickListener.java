package com.solberel.stone.jean.poweralbum;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;

class ShareClickListener implements View.OnClickListener {
    final BrowseActivity activity;

    ShareClickListener(BrowseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Relies on the current pager position having been set.
        String imagePath = ((ImagePagerAdapter)((LoopViewPager)activity.findViewById(R.id.view_pager_browse)).getAdapter()).getCurrentPath();
        Uri uri = Uri.fromFile(new File(imagePath));
        // ACTION_ATTACH_DATA offers the image to handlers such as "set as". The wildcard MIME type
        // is sent both as the type and as an extra.
        Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
        String type="image/*";
        intent.setDataAndType(uri, type);
        intent.putExtra("mimeType", type);
        activity.startActivity(Intent.createChooser(intent, 
                                                    activity.getResources().getString(R.string.chooser_title)));
    }
}
