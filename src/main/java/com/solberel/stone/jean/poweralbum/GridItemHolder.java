/*
 * Holds the views found in one inflated grid cell, so a recycled cell can skip the findViewById
 * lookups.
 */
package com.solberel.stone.jean.poweralbum;

import android.widget.ImageView;
import android.widget.TextView;

class GridItemHolder {
    ImageView thumbnail;
    ImageView selectedThumbnail;
    ImageView overlay;
    ImageView selectedMark;
    TextView titleView;
    TextView countView;
} // GridItemHolder
