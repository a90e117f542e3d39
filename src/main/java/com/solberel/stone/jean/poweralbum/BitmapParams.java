/*
 * Holds a file path together with its size, index and date-added values.
 */
package com.solberel.stone.jean.poweralbum;

class BitmapParams
{
    String path;
    int size, index, dateAdded;
}
