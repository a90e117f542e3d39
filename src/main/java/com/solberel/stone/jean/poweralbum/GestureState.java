/*
 * Touch modes of a PhotoView; drag input is handled only in NONE, DRAG and FLING.
 */
package com.solberel.stone.jean.poweralbum;

//当前手势状态
enum GestureState
{
    NONE, DRAG, ZOOM, FLING, ANIMATE_ZOOM
}
