package com.solberel.stone.jean.poweralbum;

/**
 * A slide's layout: start and end position, scaled size and fit ratio; every field starts at zero.
 */
class SlideLayout {
    /**
     * No field is derived from another; whoever fills a layout keeps them consistent.
     */
    float height;
    float width;
    float ratio;
    float endY;
    float endX;
    float startY;
    float startX;

    SlideLayout() {
        this.height = 0f;
        this.width = 0f;
        this.ratio = 0f;
        this.endY = 0f;
        this.endX = 0f;
        this.startY = 0f;
        this.startX = 0f;
    }

}
