package com.solberel.stone.jean.poweralbum;

/**
 * The parts of a reverse geocoding reply; each stays null until set.
 */
class GeocodeResult {
    String address = null;
    String city = null;
    String province = null;
    String street = null;
}
