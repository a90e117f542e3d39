/*
 * Process-wide mutable switches for demo mode, statistics and animation.
 */
package com.solberel.stone.jean.poweralbum;

class Flags {
    public static boolean isDemo = false;
    public static boolean statisticsEnabled = true;
    public static boolean animate = true;
}
