/*
 * Holds menu resource IDs under 0x7f0b for MenuInflater.inflate; each names a whole menu, not one
 * of the item IDs kept under 0x7f0c.
 */
package com.solberel.stone.jean.poweralbum;

public final class R$menu {
    public static final int image_context_menu=0x7f0b0000;
    public static final int main=0x7f0b0001;
}
