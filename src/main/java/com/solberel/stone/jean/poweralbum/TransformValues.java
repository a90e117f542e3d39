package com.solberel.stone.jean.poweralbum;

/**
 * Holds per-frame transform values. Every field starts at zero, including the scales and alpha.
 */
class TransformValues {
    float offsetY;
    float offsetX;
    float scaleY;
    float scaleX;
    float skewY;
    float skewX;
    float alpha;

    TransformValues() {
        this.offsetY = 0f;
        this.offsetX = 0f;
        this.scaleY = 0f;
        this.scaleX = 0f;
        this.skewY = 0f;
        this.skewX = 0f;
        this.alpha = 0f;
    }

}
