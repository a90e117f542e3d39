/*
 * Three constants for a direction choice: none, ascending or descending.
 */
package com.solberel.stone.jean.poweralbum;

public enum SortDirection {
    NONE,
    ASC,
    DESC
}
