/*
 * Maps each string resource name to its int ID under 0x7f0a, for getString, getText or
 * setText(int). The ID is only a key, so joining it into text gives a number, and the words must
 * be fetched first. Several names that read alike point to different entries, so editing one text
 * leaves the others as they were. Every field is a constant int copied into its users at build
 * time, so callers see a new value only after they are rebuilt.
 */
package com.solberel.stone.jean.poweralbum;

public final class R$string {
    /**
     * Indexes do not follow name order: action_camera_string is 0xc6 = 198, while action_settings
     * is 0x01.
     */
    public static final int action_camera_string=0x7f0a00c6;
    public static final int action_search_string=0x7f0a00c7;
    /**
     * TextView.setText(int) resolves the text itself, but setText(String.valueOf(id)) would show
     * the digits of the ID instead.
     */
    public static final int action_settings=0x7f0a0001;
    public static final int action_sort_string=0x7f0a00c8;
    /**
     * The animation_interval_*, animation_music_* and animation_type_* groups each hold five
     * strings: key, title, summary, dialog title and default value.
     */
    public static final int animation_interval_default_value=0x7f0a0096;
    public static final int animation_interval_dialog_title_string=0x7f0a0095;
    /**
     * If this text is used as a SharedPreferences key, pass
     * getString(animation_interval_key_string), because that lookup takes a String and the int
     * itself matches no stored key.
     */
    public static final int animation_interval_key_string=0x7f0a0092;
    public static final int animation_interval_summary_string=0x7f0a0094;
    public static final int animation_interval_title_string=0x7f0a0093;
    /**
     * getString returns a default stored here as a String, so any number it holds must be parsed
     * before use, and a failed parse throws NumberFormatException.
     */
    public static final int animation_music_default_value=0x7f0a009b;
    public static final int animation_music_dialog_title_string=0x7f0a009a;
    public static final int animation_music_key_string=0x7f0a0097;
    public static final int animation_music_summary_string=0x7f0a0099;
    public static final int animation_music_title_string=0x7f0a0098;
    public static final int animation_setup_summary_string=0x7f0a008c;
    public static final int animation_setup_title_string=0x7f0a008b;
    public static final int animation_type_default_value=0x7f0a0091;
    public static final int animation_type_dialog_title_string=0x7f0a0090;
    public static final int animation_type_key_string=0x7f0a008d;
    public static final int animation_type_summary_string=0x7f0a008f;
    public static final int animation_type_title_string=0x7f0a008e;
    /**
     * app_name holds entry 0, and its ID 0x7f0a0000 is 2131361792 in decimal, the number that
     * shows if the int is printed instead of the text.
     */
    public static final int app_name=0x7f0a0000;
    public static final int bad_image_string=0x7f0a00be;
    public static final int browse_image_string=0x7f0a0079;
    public static final int browse_path_hint_string=0x7f0a0010;
    public static final int browse_rotate_left_description=0x7f0a0070;
    public static final int browse_rotate_right_description=0x7f0a0071;
    public static final int browse_setting_description=0x7f0a0072;
    /**
     * browse_setting_description (0x72) and browse_settings_string (0xc5) differ by one letter and
     * in index, so pick the exact field.
     */
    public static final int browse_settings_string=0x7f0a00c5;
    public static final int browse_slideshow_description=0x7f0a006f;
    public static final int brush_button_description=0x7f0a0045;
    public static final int brush_setup_image_description=0x7f0a0034;
    public static final int brush_string=0x7f0a002e;
    public static final int camera_file_size_label=0x7f0a005b;
    public static final int camera_file_title_string=0x7f0a004f;
    public static final int camera_string=0x7f0a0036;
    /**
     * cancel_button_string (0x26), cancel_string (0xab) and cancel_text (0x03) are three separate
     * cancel labels, and changing one text leaves the other two as they were.
     */
    public static final int cancel_button_string=0x7f0a0026;
    public static final int cancel_string=0x7f0a00ab;
    public static final int cancel_text=0x7f0a0003;
    public static final int close_ad_string=0x7f0a00b8;
    public static final int close_image_prompt_string=0x7f0a005d;
    public static final int color_label_string=0x7f0a000e;
    /**
     * confirm_text (0x02) and ok_button_string (0x27) are also distinct entries.
     */
    public static final int confirm_text=0x7f0a0002;
    public static final int connect_url_string=0x7f0a00ae;
    public static final int copy_button_description=0x7f0a0042;
    public static final int copy_failed_string=0x7f0a007e;
    public static final int copy_string=0x7f0a0007;
    public static final int copy_to_string=0x7f0a0075;
    public static final int count_unit_string=0x7f0a00dc;
    public static final int crayon_string=0x7f0a0031;
    /**
     * The four *_path_hint_string entries (0x0f, 0x10, 0x11, 0x29) are separate, so a change to
     * one hint text does not reach the others.
     */
    public static final int current_path_hint_string=0x7f0a000f;
    public static final int cut_button_description=0x7f0a0041;
    public static final int cut_string=0x7f0a0006;
    public static final int delete_image_string=0x7f0a0076;
    public static final int description_zoom_touch_close=0x7f0a00a0;
    public static final int detail_image_description=0x7f0a006e;
    public static final int detail_string=0x7f0a007b;
    public static final int edit_image_string=0x7f0a007a;
    public static final int empty_string=0x7f0a00aa;
    public static final int erase_button_description=0x7f0a003e;
    public static final int erase_string=0x7f0a0009;
    public static final int ext_sd_card_not_support_string=0x7f0a00d1;
    public static final int ext_sdcard_file_string=0x7f0a00c9;
    public static final int extension_emtpy=0x7f0a0012;
    public static final int file_already_exists_on_sdcard=0x7f0a0056;
    public static final int file_already_open=0x7f0a004d;
    public static final int file_browse_string=0x7f0a0061;
    public static final int file_close_string=0x7f0a0005;
    public static final int file_count_exceed=0x7f0a004b;
    public static final int file_invalid_string=0x7f0a007d;
    public static final int file_manage_string=0x7f0a0060;
    public static final int file_max_size=0x7f0a0047;
    public static final int file_name_empty=0x7f0a0013;
    public static final int file_not_allow_edit_string=0x7f0a00c0;
    public static final int file_operation_description=0x7f0a0037;
    public static final int file_path_hint_string=0x7f0a0029;
    public static final int file_postfix=0x7f0a004c;
    public static final int file_read_description=0x7f0a003b;
    public static final int file_select_string=0x7f0a0004;
    public static final int file_share_description=0x7f0a0038;
    /**
     * A value that no longer names a string, as can happen with a stale copy in a class that was
     * not rebuilt, makes getString throw Resources.NotFoundException or return the wrong text.
     */
    public static final int file_type_error_string=0x7f0a00b5;
    /**
     * file_type_unsupport_string (0xb6) and its _1 variant (0xb7) are separate texts, as are
     * type_not_support (0x15) and type_not_support_1 (0x5f).
     */
    public static final int file_type_unsupport_string=0x7f0a00b6;
    public static final int file_type_unsupport_string_1=0x7f0a00b7;
    public static final int fill_button_description=0x7f0a0044;
    public static final int fill_color_prompt=0x7f0a004a;
    public static final int fill_position_error_string=0x7f0a00bf;
    public static final int filter_pre_image_string=0x7f0a0083;
    public static final int free_curve_string=0x7f0a001c;
    public static final int height_invalid=0x7f0a0018;
    public static final int home_string=0x7f0a00b0;
    public static final int horizontal_mirror_label=0x7f0a0023;
    public static final int illeagal_char=0x7f0a0016;
    /**
     * image_bad_string (0xac) and bad_image_string (0xbe) are different entries even though they
     * share words.
     */
    public static final int image_bad_string=0x7f0a00ac;
    public static final int image_browse_description=0x7f0a006d;
    public static final int image_copy_title_string=0x7f0a0086;
    /**
     * image_count_unit_string (0x73) is a different entry from count_unit_string (0xdc), and each
     * is looked up on its own.
     */
    public static final int image_count_unit_string=0x7f0a0073;
    public static final int image_delete_prompt_string=0x7f0a00df;
    public static final int image_detail_string=0x7f0a00a8;
    public static final int image_edit_description=0x7f0a0065;
    public static final int image_edit_string=0x7f0a0062;
    public static final int image_filter_string=0x7f0a006a;
    public static final int image_group_string=0x7f0a0067;
    public static final int image_management_description=0x7f0a0063;
    public static final int image_move_to_string=0x7f0a008a;
    public static final int image_not_found_string=0x7f0a00ad;
    public static final int image_open_intent_string=0x7f0a00bb;
    public static final int image_search_description=0x7f0a0064;
    public static final int image_select_string=0x7f0a006b;
    public static final int image_share_description=0x7f0a0066;
    public static final int image_sort_string=0x7f0a0068;
    public static final int image_view_string=0x7f0a0069;
    public static final int image_zoom_prompt=0x7f0a004e;
    public static final int in_face_string=0x7f0a00d0;
    public static final int in_postfix_string=0x7f0a00ce;
    public static final int in_string=0x7f0a00cd;
    public static final int inkpen_string=0x7f0a0030;
    public static final int input_dialog_string=0x7f0a00a5;
    public static final int input_text_hint_string=0x7f0a002c;
    public static final int input_text_prompt=0x7f0a0048;
    public static final int input_text_string=0x7f0a001a;
    public static final int input_text_title_string=0x7f0a002d;
    public static final int input_web_address_string=0x7f0a00a1;
    public static final int line_string=0x7f0a001d;
    public static final int month_string=0x7f0a00c2;
    /**
     * move_to_string (0x74) and image_move_to_string (0x8a) are separate texts, so each must be
     * edited on its own.
     */
    public static final int move_to_string=0x7f0a0074;
    public static final int multi_dots_error=0x7f0a0014;
    public static final int music_disable_string=0x7f0a009d;
    public static final int new_file_dialog_title_string=0x7f0a0025;
    public static final int no_address_string=0x7f0a00c3;
    public static final int no_delete_permisson_string=0x7f0a00b4;
    public static final int no_file_title=0x7f0a005e;
    public static final int no_image_found_string=0x7f0a007f;
    public static final int no_image_selected_string=0x7f0a00bc;
    public static final int no_location_string=0x7f0a00da;
    public static final int no_string=0x7f0a00ba;
    public static final int not_deleted_string=0x7f0a00ca;
    public static final int not_move_string=0x7f0a00cb;
    public static final int not_rename_string=0x7f0a00cc;
    /**
     * quit_prompt_string, save_prompt_string and not_save_prompt_string (0x53 to 0x55) are three
     * texts, and the caller must choose which one to show.
     */
    public static final int not_save_prompt_string=0x7f0a0055;
    public static final int oil_string=0x7f0a0032;
    public static final int ok_button_string=0x7f0a0027;
    public static final int opacity_string=0x7f0a0035;
    public static final int open_file_dialog_title_string=0x7f0a0028;
    public static final int open_file_error_string=0x7f0a0046;
    public static final int open_file_size_string=0x7f0a005c;
    public static final int oval_string=0x7f0a001f;
    public static final int paste_button_description=0x7f0a0043;
    public static final int paste_string=0x7f0a0008;
    public static final int path_format_error_postfix_string=0x7f0a00b2;
    public static final int path_format_error_string=0x7f0a0089;
    public static final int path_format_prompt_string=0x7f0a0087;
    public static final int path_format_title_string=0x7f0a00b1;
    public static final int pen_thick_string=0x7f0a000d;
    public static final int pencil_string=0x7f0a002f;
    public static final int preferences_title_bar_string=0x7f0a009c;
    public static final int prompt_dialog_string=0x7f0a00a3;
    public static final int quit_prompt_string=0x7f0a0053;
    public static final int rectangle_string=0x7f0a001e;
    public static final int redo_description=0x7f0a003a;
    public static final int rename_failed_string=0x7f0a0088;
    public static final int rename_image_error_string=0x7f0a0082;
    /**
     * rename_image_string (0x78), rename_image_file_string (0x81), rename_image_error_string
     * (0x82) and rename_failed_string (0x88) are four texts for similar uses, and each is fetched
     * by its own field.
     */
    public static final int rename_image_file_string=0x7f0a0081;
    public static final int rename_image_string=0x7f0a0078;
    public static final int resolve_total_count_string=0x7f0a00db;
    /**
     * If a text such as this one carries format specifiers, getString(id, args...) fills them
     * through String.format, while plain getString leaves them as written.
     */
    public static final int resolved_count_string=0x7f0a00dd;
    public static final int reverse_selection_string=0x7f0a009f;
    public static final int rotate_180_label=0x7f0a0022;
    public static final int rotate_button_description=0x7f0a003f;
    /**
     * The rotate and mirror labels run from 0x20 to 0x24 (left 90, right 90, 180, horizontal,
     * vertical); code that builds a list from them should name each field rather than count up
     * from 0x20.
     */
    public static final int rotate_left_90_label=0x7f0a0020;
    public static final int rotate_right_90_label=0x7f0a0021;
    public static final int rotate_string=0x7f0a000b;
    public static final int save_prompt_string=0x7f0a0054;
    public static final int sdcard_free_space_low=0x7f0a0052;
    public static final int sdcard_not_present=0x7f0a0051;
    public static final int select_all_string=0x7f0a009e;
    public static final int select_button_description=0x7f0a0040;
    public static final int select_directory_string=0x7f0a0080;
    public static final int select_pre_image_string=0x7f0a0085;
    public static final int select_store_path_string=0x7f0a0019;
    public static final int select_string=0x7f0a000c;
    public static final int selected_image_invalid_string=0x7f0a00bd;
    public static final int selection_dialog_string=0x7f0a00a4;
    public static final int selection_required=0x7f0a0049;
    public static final int send_to=0x7f0a0050;
    public static final int separator_string=0x7f0a00de;
    public static final int set_as_string=0x7f0a00b3;
    public static final int setup_wallpaper_string=0x7f0a0077;
    public static final int shape_button_description=0x7f0a003d;
    public static final int shape_selection_string=0x7f0a001b;
    public static final int shape_setup_image_description=0x7f0a0058;
    public static final int shape_string=0x7f0a000a;
    public static final int shape_style_string=0x7f0a0059;
    /**
     * pen_thick_string (0x0d) and shape_thick_string (0x57) are separate labels.
     */
    public static final int shape_thick_string=0x7f0a0057;
    public static final int share_image_string=0x7f0a007c;
    /**
     * slideshow_string (0xc4) is a different entry from browse_slideshow_description (0x6f).
     */
    public static final int slideshow_string=0x7f0a00c4;
    public static final int sort_pre_image_string=0x7f0a0084;
    public static final int spinner_image_indicator=0x7f0a005a;
    public static final int storage_string=0x7f0a00cf;
    public static final int store_path_hint_string=0x7f0a0011;
    public static final int text_color_button_description=0x7f0a002b;
    public static final int thumb_image_description=0x7f0a006c;
    /**
     * When this is used as a template with getString(id, args...), any specifier whose argument
     * has the wrong type throws an IllegalFormatException at run time.
     */
    public static final int time_template_string=0x7f0a00a9;
    public static final int type_not_support=0x7f0a0015;
    public static final int type_not_support_1=0x7f0a005f;
    public static final int undo_description=0x7f0a0039;
    public static final int up_level_directory_string=0x7f0a002a;
    public static final int vertical_mirror_label=0x7f0a0024;
    public static final int video_progress_string=0x7f0a00af;
    public static final int wallpaper_set_fail_string=0x7f0a00a7;
    /**
     * The success text (0xa6) and the failure text (0xa7) have distinct IDs, so the caller picks
     * one based on the outcome.
     */
    public static final int wallpaper_set_string=0x7f0a00a6;
    public static final int watercolor_string=0x7f0a0033;
    public static final int web_connection_string=0x7f0a00a2;
    public static final int width_invalid=0x7f0a0017;
    public static final int xiaomi_bytes_unit=0x7f0a00d6;
    public static final int xiaomi_connect_download_manager_fail=0x7f0a00d9;
    public static final int xiaomi_external_storage_unavailable=0x7f0a00d5;
    public static final int xiaomi_kilobytes_unit=0x7f0a00d7;
    public static final int xiaomi_megabytes_unit=0x7f0a00d8;
    public static final int xiaomi_update_dialog_message=0x7f0a00d3;
    public static final int xiaomi_update_dialog_message_diff=0x7f0a00d4;
    public static final int xiaomi_update_dialog_title=0x7f0a00d2;
    public static final int year_string=0x7f0a00c1;
    /**
     * zoom_description (0x3c), image_zoom_prompt (0x4e) and description_zoom_touch_close (0xa0)
     * are three entries with three separate texts.
     */
    public static final int zoom_description=0x7f0a003c;
}
