/*
 * Holds layout IDs under 0x7f03 for setContentView and LayoutInflater.inflate; the 21 entries take
 * indexes 0x00 to 0x14 in the order they are listed.
 */
package com.solberel.stone.jean.poweralbum;

public final class R$layout {
    public static final int browse_activity_layout=0x7f030000;
    public static final int browse_file_layout=0x7f030001;
    public static final int customviewstyle=0x7f030002;
    public static final int face_adapter_layout=0x7f030003;
    public static final int gridview_row=0x7f030004;
    public static final int image_copy_layout=0x7f030005;
    public static final int image_delete_layout=0x7f030006;
    public static final int image_detail_item=0x7f030007;
    public static final int image_detail_layout=0x7f030008;
    public static final int image_rename_layout=0x7f030009;
    public static final int list_single=0x7f03000a;
    /**
     * 0x7f03000b is entry 11, which is 2130903051 in decimal (2130903040 + 11).
     */
    public static final int main_activity_layout=0x7f03000b;
    public static final int management_view_as_thumbnails=0x7f03000c;
    public static final int preference_item_layout=0x7f03000d;
    public static final int preference_layout=0x7f03000e;
    public static final int progress_dialog_layout=0x7f03000f;
    public static final int search_dialog_layout=0x7f030010;
    public static final int search_layout=0x7f030011;
    public static final int shape_style_list=0x7f030012;
    /**
     * Shares its name with R$id.sort_options (0x7f0c0046); only this 0x7f03 value inflates the
     * layout, and the other one only finds a view.
     */
    public static final int sort_options=0x7f030013;
    public static final int spinner_item=0x7f030014;
}
