package com.solberel.stone.jean.poweralbum;

/**
 * Up to four geocoding strings; each stays null until set.
 */
class GeocodeResult {
    String first = null;
    String second = null;
    String third = null;
    String fourth = null;
}
