package com.solberel.stone.jean.poweralbum;

import android.widget.ImageView;

/**
 * Caches a grid cell's thumbnail and check-mark views so recycled cells skip findViewById.
 */
class GridItemViewHolder
{
    ImageView thumbnail;
    ImageView checkMark;
}
