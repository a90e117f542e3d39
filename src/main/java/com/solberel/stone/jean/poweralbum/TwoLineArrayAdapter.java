package com.solberel.stone.jean.poweralbum;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * List adapter that shows labels[i] over values[i] in two-line rows. There is one row per label;
 * values must be at least as long as labels.
 */
class TwoLineArrayAdapter extends ArrayAdapter<String> {

    private String[] values;

    TwoLineArrayAdapter(Context context, String[] labels, String[] values) {
        super(context, android.R.layout.simple_list_item_2, android.R.id.text1, labels);
        this.values = values;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The superclass fills text1 with labels[position] and handles recycling convertView.
        View view = super.getView(position, convertView, parent);
        TextView valueView = (TextView) view.findViewById(android.R.id.text2);
        // getCount counts labels, so a values array shorter than labels throws here.
        valueView.setText(values[position]);
        return view;
    }
}
