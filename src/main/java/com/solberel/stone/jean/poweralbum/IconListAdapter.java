/*
 * Shows names in the stock select-dialog row with an icon before each one; names and icons are
 * parallel arrays indexed by the same position.
 */
package com.solberel.stone.jean.poweralbum;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

public class IconListAdapter extends ArrayAdapter {

    private List icons;

    public IconListAdapter(Context ctx, String[] names, Integer[] icons) {
        super(ctx, android.R.layout.select_dialog_item, names);
        this.icons = Arrays.asList(icons);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        TextView tv = (TextView)view.findViewById(android.R.id.text1);
        // Draws the icon at the same position to the left of the text, so the icons array must be
        // at least as long as names.
        tv.setCompoundDrawablesWithIntrinsicBounds((Integer)icons.get(position), 0, 0, 0);
        int dp = 12;
        Resources res = getContext().getResources();
        DisplayMetrics metrics = res.getDisplayMetrics();
        // Converts 12 dp to pixels by the screen density, e.g. 24 px at density 2.0.
        tv.setCompoundDrawablePadding((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics));
        tv.setTextColor(Color.WHITE);
        // 13 is in sp, TextView's default unit.
        tv.setTextSize(13);
        return view;
    }
}
