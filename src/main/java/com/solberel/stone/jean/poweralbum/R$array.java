/*
 * Maps array resource names to int IDs under 0x7f09, read with getStringArray or getTextArray.
 * Indexes do not follow name order: animation_type_option is entry 0, while
 * animation_interval_option is entry 2.
 */
package com.solberel.stone.jean.poweralbum;

public final class R$array {
    /**
     * Each *_option array and its *_option_values partner are separate resources, and nothing here
     * ties their lengths together, so code that indexes both must check both lengths.
     */
    public static final int animation_interval_option=0x7f090002;
    public static final int animation_interval_option_values=0x7f090003;
    public static final int animation_music_option=0x7f090004;
    public static final int animation_music_option_values=0x7f090005;
    public static final int animation_type_option=0x7f090000;
    public static final int animation_type_option_values=0x7f090001;
    public static final int deselectall_array=0x7f09000c;
    public static final int filter_string_array=0x7f090007;
    public static final int image_detail_string_array=0x7f090008;
    public static final int image_detail_string_array_ext=0x7f090009;
    public static final int selectall_array=0x7f09000b;
    public static final int sort_list_array=0x7f09000d;
    public static final int sort_string_array=0x7f090006;
    public static final int view_list_string_array=0x7f09000a;
}
