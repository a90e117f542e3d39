/*
 * Holds color resource IDs under 0x7f06; each is a lookup key, not an ARGB value, so it must go
 * through getColor before it reaches a Paint or setColor.
 */
package com.solberel.stone.jean.poweralbum;

public final class R$color {
    public static final int black=0x7f060000;
    public static final int blue=0x7f060001;
    public static final int red=0x7f060002;
}
