/*
 * Declares no attribute IDs and has only a public no-argument constructor, so there is nothing
 * here to look up.
 */
package com.solberel.stone.jean.poweralbum;

public final class R$attr {
    public R$attr() {
    }
}
