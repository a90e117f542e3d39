/*
 * Holds style and theme IDs under 0x7f08 for setTheme or a Dialog constructor. A dot in a style
 * name becomes an underscore in its field, so Widget_ListView, at entry 3, names Widget.ListView.
 */
package com.solberel.stone.jean.poweralbum;

public final class R$style {
    public static final int ActivityDialog=0x7f080000;
    public static final int AppBaseTheme=0x7f080005;
    public static final int AppTheme=0x7f080006;
    public static final int MyActionBar=0x7f080007;
    public static final int NewDialog=0x7f080004;
    public static final int PreferenceStyle=0x7f080001;
    public static final int Widget=0x7f080002;
    public static final int Widget_ListView=0x7f080003;
}
