/*
 * Lists the navigation_options string array, with each row inflated from the drawer_list_item
 * layout.
 */
package com.solberel.stone.jean.poweralbum;

import android.content.Context;
import android.widget.ArrayAdapter;

class StringArrayAdapter extends ArrayAdapter<String>
{
    public StringArrayAdapter(Context context)
    {
        super(context, R.layout.drawer_list_item, context.getResources().getStringArray(R.array.navigation_options));
    }
}
