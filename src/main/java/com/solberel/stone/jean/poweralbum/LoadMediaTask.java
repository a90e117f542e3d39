package com.solberel.stone.jean.poweralbum;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.GridView;
import android.widget.Toast;

class LoadMediaTask extends ProgressTask {
    Context context3;
    boolean folderMode;
    boolean loaded;

    LoadMediaTask(Context context3, boolean folderMode) {
        super(context3);
        this.context3 = context3;
        this.folderMode = folderMode;
    }

    @Override
    protected Void runTask(String... strings) {
        int mode = Integer.parseInt(strings[0]);
        ((MainActivity)context3).bitmapCache.clearCache();
        if (mode == 0) {
            loaded = ((MainActivity)context3).loadBuckets(null, "bucket_id asc");
        }
        else if (mode == 1) {
            loaded = ((MainActivity)context3).loadFolders();
        }
        return null;
    }

    @SuppressLint("NewApi")
    @Override
    protected void finishTask(Void aVoid) {
        GridView albumGv = (GridView)((MainActivity)context3).findViewById(R.id.album_list_view);
        albumGv.setAdapter(new PhotoGridAdapter((MainActivity)context3, false));
        GridView folderGv = (GridView)((MainActivity)context3).findViewById(R.id.detail_grid_view);
        MainActivity.inDetailView = false;
        ((MainActivity)context3).initGridViews(albumGv, folderGv);
        if (!loaded) {
            Toast.makeText(context3, R.string.no_media_error, Toast.LENGTH_SHORT).show();
        }
        else {
            ((MainActivity)context3).populateGrids();
        }
        // Called last so the base class finishes only after the grids are set.
        super.finishTask(aVoid);
    }
}
