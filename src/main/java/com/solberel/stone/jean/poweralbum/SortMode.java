package com.solberel.stone.jean.poweralbum;

/**
 * Sort orders, named by key and direction.
 */
public enum SortMode {
    NONE,           // no sort, just return outcome sequence
    ALPHA_ASC,      // sort by alphabetical order
    ALPHA_DESC,     // reverse, sort by reverse alphabetical order
    DATE_ASC,       // sort by date ascending
    DATE_DESC,      // sort by date descending
    SIZE_ASC,       // sort by length
    SIZE_DESC       // sort by length descending
}
