/*
 * Reloads the media lists, then rebuilds the main screen's grids. The first argument picks the
 * source: "0" loads buckets ordered by bucket_id ascending, "1" loads folders, and any other
 * number leaves loaded false. A non-numeric argument throws NumberFormatException. The context
 * must be a MainActivity.
 */
package com.solberel.stone.jean.poweralbum;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.GridView;
import android.widget.Toast;

class LoadMediaTask extends ProgressTask {
    boolean folderMode;
    boolean loaded;

    LoadMediaTask(Context context, boolean folderMode) {
        super(context);
        this.folderMode = folderMode;
    }

    @Override
    protected Void runTask(String... strings) {
        int mode = Integer.parseInt(strings[0]);
        ((MainActivity)context).bitmapCache.clearCache();
        if (mode == 0) {
            loaded = ((MainActivity)context).loadBuckets(null, "bucket_id asc");
        }
        else if (mode == 1) {
            loaded = ((MainActivity)context).loadFolders();
        }
        return null;
    }

    @SuppressLint("NewApi")
    @Override
    protected void finishTask(Void aVoid) {
        GridView groupGrid = (GridView)((MainActivity)context).findViewById(R.id.album_list_view);
        groupGrid.setAdapter(new PhotoGridAdapter((MainActivity)context, false));
        GridView photoGrid = (GridView)((MainActivity)context).findViewById(R.id.detail_grid_view);
        MainActivity.inDetailView = false;
        ((MainActivity)context).initGridViews(groupGrid, photoGrid);
        // The grids are reset even when nothing loaded; the error toast then takes the place of
        // populateGrids.
        if (!loaded) {
            Toast.makeText(context, R.string.no_media_error, Toast.LENGTH_SHORT).show();
        }
        else {
            ((MainActivity)context).populateGrids();
        }
        super.finishTask(aVoid);
    }
}
