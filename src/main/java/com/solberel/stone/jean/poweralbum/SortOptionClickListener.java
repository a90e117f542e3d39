/*
 * Turns a tapped row of the sort list into a SortMode and stores it in the sort field for the
 * current navigation mode. It then sorts that mode's photos again and refreshes the grids.
 */
package com.solberel.stone.jean.poweralbum;

import android.view.View;
import android.widget.AdapterView;

class SortOptionClickListener implements AdapterView.OnItemClickListener
{
    final SortOptionsDialogBuilder owner;

    SortOptionClickListener(SortOptionsDialogBuilder owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        // Rows 0 to 5 map in the same order that SortOptionsDialogBuilder uses to pre-check a row;
        // any other position leaves the value null.
        SortMode selectedOption = null;

        if(position == 0) {
            selectedOption = SortMode.ALPHA_ASC;
        }
        else if(position == 1) {
            selectedOption = SortMode.ALPHA_DESC;
        }
        else if(position == 2) {
            selectedOption = SortMode.DATE_ASC;
        }
        else if(position == 3) {
            selectedOption = SortMode.DATE_DESC;
        }
        else if(position == 4) {
            selectedOption = SortMode.SIZE_ASC;
        }
        else if(position == 5) {
            selectedOption = SortMode.SIZE_DESC;
        }
        // Modes 0 to 3 map to the bucket, folder, all-photos and album sorts. For any other mode
        // nothing is stored, but the grids still refresh.
        if(owner.activity.navigationMode == 0) {
            owner.activity.bucketPhotoSort = selectedOption;
            owner.activity.applyBucketPhotosSort();
        }
        else if(owner.activity.navigationMode == 1) {
            owner.activity.folderPhotoSort = selectedOption;
            owner.activity.applyFolderPhotosSort();
        }
        else if(owner.activity.navigationMode == 2) {
            owner.activity.allPhotoSort = selectedOption;
            owner.activity.applyAllPhotosSort();
        }
        else if(owner.activity.navigationMode == 3) {
            owner.activity.albumPhotoSort = selectedOption;
            owner.activity.sortAlbumPhotos();
        }

        owner.activity.refreshGridAdapters();
    }
}
