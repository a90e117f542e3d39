/*
 * Grid adapter that shows either group covers or the photos of one group. The choice depends on
 * the activity's navigationMode and on the detail flag. Modes 0, 1 and 3 each have a group list
 * with photos inside, and mode 2 has only the flat allPhotos list. The constructor sizes a boolean
 * selection array to the number of cells, and getCount returns that length, so the array alone
 * fixes the cell count: a new adapter is needed whenever the activity's lists change. getView
 * reads the lists live from the activity, asks it for thumbnails and switches which image view,
 * labels and selection mark are visible.
 */
package com.solberel.stone.jean.poweralbum;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.LinkedList;

class PhotoGridAdapter extends BaseAdapter {
    private final MainActivity activity;
    private LinkedList currentList;
    private LinkedList bucketList;
    private LinkedList folderList;
    private LinkedList albumList;
    private boolean[] selected;
    private boolean inDetail;
    PhotoGridAdapter(MainActivity origin, boolean detail) {

        this.activity = origin;
        this.bucketList = this.activity.buckets;
        this.folderList = this.activity.folders;
        this.albumList = this.activity.albums;
        this.inDetail = detail;
        // A navigationMode outside 0–3 leaves selected null, which getCount turns into an empty
        // grid.
        if (this.activity.navigationMode == 0) {
            // In detail there is one cell per photo of the group at currentGroupIndex; otherwise
            // there is one cell per group.
            if (detail)
                selected = new boolean[((AlbumItem) this.activity.buckets.get(this.activity.currentGroupIndex)).photos.size()];
            else
                selected = new boolean[this.activity.buckets.size()];
        }
        else if (this.activity.navigationMode == 1) {
            if (detail)
                selected = new boolean[((AlbumEntry) this.activity.folders.get(this.activity.currentGroupIndex)).items.size()];
            else
                selected = new boolean[this.activity.folders.size()];
        }
        else if (this.activity.navigationMode == 2) {
            // assigned all selected to false
            selected = new boolean[this.activity.allPhotos.size()];
        }
        else if (this.activity.navigationMode == 3) {
            if (detail)
                selected = new boolean[((GeoItemImpl) this.activity.albums.get(this.activity.currentGroupIndex)).items.size()];
            else
                selected = new boolean[this.activity.albums.size()];
        }
    } // constructor
    /**
     * pos must be below the length fixed in the constructor, or an ArrayIndexOutOfBoundsException
     * is thrown.
     */
    void setItemChecked(int pos, boolean value) {
        selected[pos] = value;
        return;
    }
    /**
     * Returns the live array, not a copy, so a caller's writes change which marks getView shows.
     */
    boolean[] getCheckedStates() {
        return selected;
    }
    void clearSelection() {
        if (selected != null) {
            for (int i = 0; i < selected.length; i++)
                selected[i] = false;
        }
    } // clearSelection
    /**
     * Counts the true entries, e.g. {true,false,true} gives 2; a null array counts as 0.
     */
    int countSelected() {
        if (selected != null) {
            int iSelected = 0;
            for (int i = 0; i < selected.length; i++)
                if (selected[i])
                    iSelected++;
            return iSelected;
        }
        else
            return 0;
    } // countSelected
    /**
     * Needs a non-null array; an empty array yields true because no entry is false.
     */
    boolean isAllSelected() {

        for (int i = 0; i < selected.length; i++)
            if (!selected[i])
                return false;
        return true;
    } // isAllSelected

    @Override
    public int getCount() {

        if (selected != null)
            return selected.length;
        return 0;
    }
    /**
     * Cells are addressed by position only; no item object or stable id is exposed.
     */
    @Override
    public Object getItem(int position) {

        return null;
    }
    @Override
    public long getItemId(int position) {

        return 0;
    }
    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        GridItemHolder holder;
        View view;
        // A fresh cell is inflated and its views are stored in a holder set as the tag; a recycled
        // cell reuses that holder.
        if (convertView == null) {
            view = activity.getLayoutInflater().inflate(R.layout.item_group, null);
            holder = new GridItemHolder();
            holder.thumbnail = (ImageView)view.findViewById(R.id.thumbnail_default);
            holder.selectedThumbnail = (ImageView)view.findViewById(R.id.thumbnail_selected);
            holder.overlay = (ImageView)view.findViewById(R.id.overlay);
            holder.selectedMark = (ImageView)view.findViewById(R.id.selectedMark);
            holder.titleView = (TextView)view.findViewById(R.id.title);
            holder.countView = (TextView)view.findViewById(R.id.pic_count);
            view.setTag(holder);
        }
        else {
            view = convertView;
            holder = (GridItemHolder)view.getTag();
        }
        Bitmap bitmap;
        if (!inDetail) {
            // display each group's thumbnail as preview
            AlbumItem bucket = null;
            AlbumEntry folder = null;
            GeoItemImpl album = null;
            // In mode 2 no group is resolved, so no thumbnail is requested and the cell image is
            // cleared.
            String path = null;
            if (this.activity.navigationMode == 0) {
                bucket = (AlbumItem)this.bucketList.get(position);
                path = bucket.path;
                bitmap = this.activity.getThumbnail(path, bucket.coverId, -1, position, this.activity.navigationMode);
            }
            else if (this.activity.navigationMode == 1) {
                folder = (AlbumEntry)this.folderList.get(position);
                path = folder.path;
                bitmap = this.activity.getThumbnail(path, folder.coverId, -1, position, this.activity.navigationMode);
            }
            else if (this.activity.navigationMode == 3) {
                album = (GeoItemImpl)this.albumList.get(position);
                path = album.path;
                bitmap = this.activity.getThumbnail(path, album.coverId, -1, position, this.activity.navigationMode);
            }
            else
                bitmap = null;
            // Passing null clears any image left over from a recycled cell.
            holder.thumbnail.setImageBitmap(bitmap);
            holder.overlay.setVisibility(View.VISIBLE);
            holder.thumbnail.setVisibility(View.VISIBLE);
            holder.selectedThumbnail.setVisibility(View.GONE);
            holder.titleView.setVisibility(View.VISIBLE);
            if (this.activity.navigationMode == 0){
                holder.titleView.setText(bucket.title);
                // The count text comes from the group's photoCount.
                holder.countView.setText(Integer.toString(bucket.photoCount) + this.activity.getString(R.string.pic_count_unit));
            }
            else if (this.activity.navigationMode == 1) {
                holder.titleView.setText(folder.title);
                holder.countView.setText(Integer.toString(folder.photoCount) + this.activity.getString(R.string.pic_count_unit));
            }
            else if (this.activity.navigationMode == 3) {
                holder.titleView.setText(album.title);
                holder.countView.setText(Integer.toString(album.photoCount) + this.activity.getString(R.string.pic_count_unit));
            }
            holder.countView.setVisibility(View.VISIBLE);
            holder.thumbnail.setBackgroundColor(Color.rgb(0xFF, 0xFF, 0xF0));
        }
        else {
            // The photo list is looked up again on every call from currentGroupIndex, so it
            // follows the activity's current group rather than the group at construction.
            if (this.activity.navigationMode == 0)
                currentList = ((AlbumItem) this.activity.buckets.get(this.activity.currentGroupIndex)).photos;
            else if (this.activity.navigationMode == 1)
                currentList = ((AlbumEntry) this.activity.folders.get(this.activity.currentGroupIndex)).items;
            else if (this.activity.navigationMode == 2)
                currentList = this.activity.allPhotos;
            else if (this.activity.navigationMode == 3)
                currentList = ((GeoItemImpl) this.activity.albums.get(this.activity.currentGroupIndex)).items;
            // position must lie inside currentList; since the cell count came from the
            // constructor's array, the list size must still match it.
            bitmap = this.activity.loadThumbnail((Photo) currentList.get(position), this.activity.currentGroupIndex, position, this.activity.navigationMode);
            holder.selectedThumbnail.setVisibility(View.VISIBLE);
            holder.selectedThumbnail.setImageBitmap(bitmap);
            holder.selectedThumbnail.setBackgroundColor(Color.argb(0, 0, 0, 0));
            holder.thumbnail.setVisibility(View.GONE);
            holder.overlay.setVisibility(View.GONE);
            holder.titleView.setVisibility(View.GONE);
            holder.countView.setVisibility(View.GONE);
        }
        // The selection mark is set on both paths, so a recycled cell never keeps another cell's
        // mark.
        if (selected[position])
            holder.selectedMark.setVisibility(View.VISIBLE);
        else
            holder.selectedMark.setVisibility(View.GONE);
        return view;
    } // getView
}  // PhotoGridAdapter
