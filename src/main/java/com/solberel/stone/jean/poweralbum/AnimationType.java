/*
 * Names the three slide transitions: crossfade, translate with fading, rotation.
 */
package com.solberel.stone.jean.poweralbum;

enum AnimationType {
    ANIMATION_CROSSFADE,
    ANIMATION_TRANSLATE_ALPHA,
    ANIMATION_ROTATE;
}
