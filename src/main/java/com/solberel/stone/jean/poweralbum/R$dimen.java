/*
 * Holds dimension IDs under 0x7f07; getDimension turns one into density-scaled pixels as a float,
 * and getDimensionPixelSize turns it into a rounded int.
 */
package com.solberel.stone.jean.poweralbum;

public final class R$dimen {
    public static final int CanvasFontSize=0x7f070002;
    public static final int activity_horizontal_margin=0x7f070000;
    public static final int activity_vertical_margin=0x7f070001;
}
