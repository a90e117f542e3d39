/*
 * Maps each drawable resource name to its int ID, for calls such as setImageResource or
 * getDrawable. The 129 IDs share the top bytes 0x7f02, and their entry indexes run from 0x00 to
 * 0x80 with no gap, rising in the order the fields are listed. Each field is a constant int, so
 * Java copies its value into every class that uses it at build time, and a change here reaches
 * only callers that are rebuilt. Resource IDs can be renumbered when drawables are added or
 * removed, so code must name the field it wants and never compute one ID from another.
 */
package com.solberel.stone.jean.poweralbum;

public final class R$drawable {
    /**
     * Entry index 0 is the first of the run, and index n is the (n+1)th field, so
     * web_address_style at 0x80 is field 129.
     */
    public static final int action_about=0x7f020000;
    /**
     * Has the same name as the view ID action_search (0x7f0c004c) but a different value and type
     * byte, so passing this one to findViewById will not match that view.
     */
    public static final int action_search=0x7f020001;
    /**
     * The same split applies to action_sort: this drawable is 0x7f020002, while the view ID of
     * that name is 0x7f0c004d.
     */
    public static final int action_sort=0x7f020002;
    public static final int actionmodebackground=0x7f020003;
    public static final int address_background=0x7f020004;
    public static final int android_bar_background=0x7f020005;
    public static final int arrow_down=0x7f020006;
    public static final int av_download=0x7f020007;
    public static final int backgroundthumb=0x7f020008;
    /**
     * bold, italic and underline each have a separate _bw entry (0x09/0x0a, 0x3d/0x3e, 0x7a/0x7b);
     * nothing links the two in a pair, so code that switches between looks has to name both IDs
     * itself.
     */
    public static final int bold=0x7f020009;
    public static final int bold_bw=0x7f02000a;
    public static final int border=0x7f02000b;
    public static final int browse_settings=0x7f02000c;
    public static final int browse_toolbar_background=0x7f02000d;
    public static final int browser_button_background=0x7f02000e;
    public static final int browser_exit=0x7f02000f;
    public static final int brushicon=0x7f020010;
    public static final int button_hit_background=0x7f020011;
    public static final int collections=0x7f020012;
    public static final int collections_browse=0x7f020013;
    public static final int collections_view_as_grid=0x7f020014;
    public static final int connect_button_background=0x7f020015;
    public static final int connect_progress_background=0x7f020016;
    public static final int content_copy=0x7f020017;
    public static final int content_cut=0x7f020018;
    public static final int content_import_export=0x7f020019;
    public static final int content_new_picture=0x7f02001a;
    public static final int content_paste=0x7f02001b;
    public static final int content_picture=0x7f02001c;
    public static final int content_read=0x7f02001d;
    public static final int content_redo=0x7f02001e;
    public static final int content_save=0x7f02001f;
    public static final int content_undo=0x7f020020;
    public static final int crayon=0x7f020021;
    public static final int curve=0x7f020022;
    public static final int device_camera=0x7f020023;
    public static final int dialog_background=0x7f020024;
    public static final int dialog_background_1=0x7f020025;
    public static final int dimensions=0x7f020026;
    public static final int directory=0x7f020027;
    public static final int dot_icon=0x7f020028;
    public static final int dropdown_background=0x7f020029;
    public static final int edit_copy=0x7f02002a;
    public static final int edit_cut=0x7f02002b;
    public static final int edit_paste=0x7f02002c;
    public static final int edit_text_style=0x7f02002d;
    public static final int eraser_icon=0x7f02002e;
    public static final int fake_background=0x7f02002f;
    public static final int file_share=0x7f020030;
    public static final int fillicon=0x7f020031;
    public static final int frame=0x7f020032;
    public static final int head=0x7f020033;
    public static final int home=0x7f020034;
    public static final int horizontal=0x7f020035;
    public static final int image_copy=0x7f020036;
    public static final int image_delete=0x7f020037;
    public static final int image_detail=0x7f020038;
    public static final int image_edit=0x7f020039;
    public static final int image_rotate_right=0x7f02003a;
    public static final int image_search=0x7f02003b;
    public static final int image_share=0x7f02003c;
    public static final int italic=0x7f02003d;
    public static final int italic_bw=0x7f02003e;
    public static final int item_accept=0x7f02003f;
    public static final int krita=0x7f020040;
    public static final int line=0x7f020041;
    public static final int logotext=0x7f020042;
    public static final int menu_background=0x7f020043;
    public static final int move=0x7f020044;
    /**
     * navigation_back and navigation_forward each have a separate _disabled entry (0x45/0x46,
     * 0x48/0x49); these are distinct IDs, and the caller decides which one to show.
     */
    public static final int navigation_back=0x7f020045;
    public static final int navigation_back_disabled=0x7f020046;
    public static final int navigation_cancel=0x7f020047;
    public static final int navigation_forward=0x7f020048;
    public static final int navigation_forward_disabled=0x7f020049;
    public static final int navigation_refresh=0x7f02004a;
    public static final int nesw=0x7f02004b;
    public static final int not_selected=0x7f02004c;
    public static final int nwse=0x7f02004d;
    /**
     * Sorting by name puts body before head before tail: oilbody is 0x4e, oilhead 0x4f and oiltail
     * 0x50, and watercolor follows the same pattern at 0x7d to 0x7f. Code that walks head, body,
     * tail must fetch each field by name rather than step an index.
     */
    public static final int oilbody=0x7f02004e;
    public static final int oilhead=0x7f02004f;
    public static final int oiltail=0x7f020050;
    public static final int option_bar_background=0x7f020051;
    public static final int oval=0x7f020052;
    public static final int painticon=0x7f020053;
    public static final int pencil=0x7f020054;
    public static final int photos=0x7f020055;
    public static final int placeholder=0x7f020056;
    public static final int progress_drawable=0x7f020057;
    public static final int progress_spinner_style=0x7f020058;
    public static final int qh_icon=0x7f020059;
    /**
     * rating_favorite (0x5a), rating_favorite_1 (0x5b), rating_important (0x5c) and
     * ratingimportant (0x5d) are four different resources, so editing one leaves its
     * near-namesakes unchanged.
     */
    public static final int rating_favorite=0x7f02005a;
    public static final int rating_favorite_1=0x7f02005b;
    public static final int rating_important=0x7f02005c;
    public static final int ratingimportant=0x7f02005d;
    public static final int rect=0x7f02005e;
    public static final int reverse_background=0x7f02005f;
    public static final int rotate_left=0x7f020060;
    public static final int rotate_right=0x7f020061;
    public static final int rotateicon=0x7f020062;
    public static final int round_corner_button_background=0x7f020063;
    public static final int round_corner_button_browse_background=0x7f020064;
    public static final int round_corner_button_cancel_background=0x7f020065;
    public static final int round_corner_button_ok_background=0x7f020066;
    public static final int roundrect=0x7f020067;
    public static final int selecticon=0x7f020068;
    public static final int setas=0x7f020069;
    public static final int shapes_icon=0x7f02006a;
    public static final int slideshow=0x7f02006b;
    /**
     * spinner_background (0x6c) and spinnerbackground (0x6d) differ only by an underscore, yet
     * they are separate drawables.
     */
    public static final int spinner_background=0x7f02006c;
    public static final int spinnerbackground=0x7f02006d;
    public static final int stubimage=0x7f02006e;
    public static final int systemicon=0x7f02006f;
    public static final int text=0x7f020070;
    public static final int text_size_progress_drawable=0x7f020071;
    public static final int text_size_seekbar_background=0x7f020072;
    public static final int text_size_seekbar_progress=0x7f020073;
    public static final int text_size_thumb_drawable=0x7f020074;
    public static final int text_toolbar_background=0x7f020075;
    public static final int thumb_drawable=0x7f020076;
    public static final int title_background=0x7f020077;
    public static final int toolbar_background=0x7f020078;
    public static final int toolbar_button_background=0x7f020079;
    public static final int underline=0x7f02007a;
    public static final int underline_bw=0x7f02007b;
    public static final int vertical=0x7f02007c;
    public static final int watercolorbody=0x7f02007d;
    public static final int watercolorhead=0x7f02007e;
    public static final int watercolortail=0x7f02007f;
    /**
     * Index 0x80 = 128 is the largest here, and the full ID in decimal is 2130837632 (2130706432 +
     * 2 × 65536 + 128).
     */
    public static final int web_address_style=0x7f020080;
}
