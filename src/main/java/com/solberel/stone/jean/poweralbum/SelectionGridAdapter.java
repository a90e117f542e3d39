/*
 * Backs a grid of photo thumbnails with an array of check flags, one per photo in the list given
 * at construction. Callers set flags with setChecked and read them with getChecked, countChecked
 * or allChecked. getView shows each cell's thumbnail and shows or hides its check mark from that
 * cell's flag.
 */
package com.solberel.stone.jean.poweralbum;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.LinkedList;

class SelectionGridAdapter extends BaseAdapter
{
    private final MainActivity activity;
    private boolean[] checked;
    private LinkedList items;

    SelectionGridAdapter(MainActivity activity, LinkedList items)
    {
        this.activity = activity;
        this.items = items;
        // The array size is fixed here, so getCount keeps the list's length at construction even
        // if the list changes later.
        this.checked = new boolean[items.size()];
    }

    void setChecked(int pos, boolean chk)
    {
        checked[pos] = chk;
    }

    /**
     * Returns the live array, so changes made through it alter the adapter's flags.
     */
    boolean[] getChecked()
    {
        return checked;
    }

    void clearChecked()
    {
        if(checked != null) {
            for (int i = 0; i < checked.length; i++) {
                checked[i] = false;
            }
        }
    }

    int countChecked()
    {
        int result = 0;

        if(checked != null) {
            for (int i = 0; i < checked.length; i++) {
                if (checked[i] == true) {
                    result++;
                }
            }
        }
        return result;
    }

    boolean allChecked()
    {
        // For an empty list the loop never runs, so the method returns true.
        for(int i=0;i<checked.length;i++) {
            if(checked[i] == false)
                return false;
        }
        return true;
    }

    @Override
    public int getCount()
    {
        return (checked == null) ? 0 : checked.length;
    }

    @Override
    public Object getItem(int position)
    {
        // getItem and getItemId carry no data; callers must index the photo list themselves.
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return 0;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int pos, View convertView, ViewGroup parent)
    {
        GridItemViewHolder holder;

        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.grid_item, null);
            holder = new GridItemViewHolder();
            holder.thumbnail = (ImageView) convertView.findViewById(R.id.grid_item_image);
            holder.checkMark = (ImageView) convertView.findViewById(R.id.grid_item_check);
            convertView.setTag(holder);
        } else {
            holder = (GridItemViewHolder) convertView.getTag();
        }

        Photo p = (Photo)items.get(pos);

        Bitmap b;
        // Outside the detail view the group index is -1; inside it, the activity's current group
        // is passed.
        if(!MainActivity.inDetailView)
            b = activity.getThumbnail(p.path, p.id, -1, pos, -1);
        else
            b = activity.getThumbnail(p.path, p.id, activity.currentGroupIndex, pos, -1);

        holder.thumbnail.setImageBitmap(b);

        // Both branches set the visibility because recycled cells still carry the previous cell's
        // check mark.
        if (checked[pos]) {
            holder.checkMark.setVisibility(View.VISIBLE);
        } else {
            holder.checkMark.setVisibility(View.GONE);
        }

        return convertView;
    }
}
