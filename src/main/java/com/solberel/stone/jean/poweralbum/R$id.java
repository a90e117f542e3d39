/*
 * Maps view and item ID names to ints under 0x7f0c, the values used with findViewById and compared
 * against a view's or item's ID. The 79 IDs fill indexes 0x00 to 0x4e with no gap and no repeat,
 * though not in name order. Because each value is a constant, it can serve as a case label in a
 * switch, and since the values are all distinct, such a switch has no clashing labels.
 */
package com.solberel.stone.jean.poweralbum;

public final class R$id {
    /**
     * action_camera, action_search and action_sort take the top three indexes, 0x4e, 0x4c and
     * 0x4d. action_search and action_sort share names with drawables but not values, so the two
     * classes cannot be used in place of each other.
     */
    public static final int action_camera=0x7f0c004e;
    public static final int action_search=0x7f0c004c;
    public static final int action_sort=0x7f0c004d;
    public static final int animation_control=0x7f0c0003;
    public static final int animation_frame=0x7f0c0002;
    public static final int back_image=0x7f0c003a;
    public static final int browse_cancel_button=0x7f0c0014;
    /**
     * browse_layout is entry 0, and its ID in decimal is 2131492864 (2130706432 + 12 × 65536).
     */
    public static final int browse_layout=0x7f0c0000;
    public static final int browse_ok_button=0x7f0c0015;
    public static final int browse_tool_bar=0x7f0c0007;
    public static final int bucket_name=0x7f0c003d;
    public static final int checked_image=0x7f0c001a;
    /**
     * The five context_image_* IDs occupy 0x47 to 0x4b, but adjacent values are no promise, so
     * never loop over them by adding one.
     */
    public static final int context_image_copy=0x7f0c0049;
    public static final int context_image_delete=0x7f0c0048;
    public static final int context_image_move=0x7f0c004a;
    public static final int context_image_rename=0x7f0c004b;
    public static final int context_image_share=0x7f0c0047;
    /**
     * Each *_area ID is followed by its *_image partner one index higher (detail 0x08/0x09, rotate
     * 0x0a/0x0b, slideshow 0x0c/0x0d, settings 0x0e/0x0f, setas 0x10/0x11). Code must still look
     * up each one by its own field.
     */
    public static final int detail_area=0x7f0c0008;
    public static final int detail_image=0x7f0c0009;
    public static final int detail_item=0x7f0c0026;
    public static final int detail_list=0x7f0c002a;
    public static final int detail_title=0x7f0c0029;
    public static final int entry_layout=0x7f0c0035;
    /**
     * expanded_image (0x33) and expanded_image1 (0x34) are two distinct IDs, so a findViewById on
     * one never returns the view tagged with the other.
     */
    public static final int expanded_image=0x7f0c0033;
    public static final int expanded_image1=0x7f0c0034;
    public static final int face_image=0x7f0c0019;
    public static final int flipper=0x7f0c0006;
    public static final int image_background=0x7f0c0018;
    public static final int image_copy_browse_button=0x7f0c0020;
    public static final int image_copy_cancel_button=0x7f0c0021;
    public static final int image_copy_ok_button=0x7f0c0022;
    public static final int image_copy_path_format=0x7f0c001e;
    public static final int image_copy_title=0x7f0c001d;
    public static final int image_count=0x7f0c003e;
    public static final int image_delete_cancel_button=0x7f0c0024;
    public static final int image_delete_ok_button=0x7f0c0025;
    public static final int image_delete_title=0x7f0c0023;
    public static final int image_grid_view=0x7f0c0036;
    public static final int image_path_input=0x7f0c001f;
    public static final int img=0x7f0c0030;
    public static final int in_imageview=0x7f0c0004;
    public static final int item_content=0x7f0c0028;
    public static final int item_title=0x7f0c0027;
    public static final int name_input=0x7f0c002c;
    public static final int out_imageview=0x7f0c0005;
    public static final int pager=0x7f0c0001;
    public static final int path_list=0x7f0c0016;
    public static final int path_select_title_view=0x7f0c0013;
    public static final int popup_list=0x7f0c0045;
    public static final int progressBar1=0x7f0c0040;
    public static final int relativeLayout1=0x7f0c001b;
    public static final int rename_cancel_button=0x7f0c002d;
    public static final int rename_ok_button=0x7f0c002e;
    public static final int rename_title=0x7f0c002b;
    public static final int resolve_hint=0x7f0c0039;
    public static final int rotate_area=0x7f0c000a;
    public static final int rotate_image=0x7f0c000b;
    public static final int search_cancel_button=0x7f0c0042;
    public static final int search_grid_view=0x7f0c0038;
    public static final int search_ok_button=0x7f0c0043;
    public static final int search_title=0x7f0c0041;
    public static final int searched_image=0x7f0c0044;
    public static final int selection_button=0x7f0c0017;
    public static final int setas_area=0x7f0c0010;
    public static final int setas_image=0x7f0c0011;
    public static final int settings_area=0x7f0c000e;
    public static final int settings_image=0x7f0c000f;
    public static final int slideshow_area=0x7f0c000c;
    public static final int slideshow_image=0x7f0c000d;
    /**
     * Has the same name as the layout sort_options (0x7f030013). setContentView or inflate needs
     * that one, while this value identifies a view.
     */
    public static final int sort_options=0x7f0c0046;
    public static final int store_path_dialog_title_view=0x7f0c0012;
    public static final int style_list=0x7f0c002f;
    public static final int sub_image_grid_view=0x7f0c0037;
    public static final int sub_thumb_image=0x7f0c003c;
    public static final int textView1=0x7f0c001c;
    public static final int thumb_image=0x7f0c003b;
    public static final int top=0x7f0c003f;
    public static final int top_layout=0x7f0c0032;
    public static final int txt=0x7f0c0031;
}
