/*
 * Maps each animation resource name to its int ID, for calls such as
 * AnimationUtils.loadAnimation(context, id). All 15 IDs share the top bytes 0x7f04, and their low
 * 16 bits run 0x0000 to 0x000e.
 */
package com.solberel.stone.jean.poweralbum;

public final class R$anim {
    /**  Fade animations  **/
    public static final int fade_in=0x7f040000;
    public static final int fade_out=0x7f040001;
    /**  Rotate animations  **/
    public static final int rotate_in=0x7f04000a;
    public static final int rotate_out=0x7f04000b;
    public static final int fake_anim=0x7f040002;
    public static final int group_images_animation=0x7f040003;
    public static final int group_images_media_control=0x7f040004;
    public static final int large_image_animation=0x7f040005;
    public static final int large_image_media_control=0x7f040006;
    public static final int pre_alpha=0x7f040007;
    public static final int push_left_in=0x7f040008;
    public static final int push_left_out=0x7f040009;
    /**  Zoom animations  **/
    public static final int scale_image=0x7f04000c;
    public static final int zoom_enter=0x7f04000d;
    public static final int zoom_exit=0x7f04000e;
}
