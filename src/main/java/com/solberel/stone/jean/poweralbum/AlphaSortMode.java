/*
 * Three constants for a choice of no ordering, ascending or descending.
 */
package com.solberel.stone.jean.poweralbum;

public enum AlphaSortMode {
    NONE,
    ALPHA_ASC,
    ALPHA_DESC
}
