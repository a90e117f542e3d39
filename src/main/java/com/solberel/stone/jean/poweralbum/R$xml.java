/*
 * Holds the single XML resource ID, which getResources().getXml(id) opens as an XmlResourceParser.
 */
package com.solberel.stone.jean.poweralbum;

public final class R$xml {
    public static final int animation_options=0x7f050000;
}
