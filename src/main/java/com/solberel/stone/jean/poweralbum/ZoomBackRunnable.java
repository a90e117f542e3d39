/*
 * Reads selectedPosition when it runs, not when it is posted, and opens the browse activity at
 * that position.
 */
package com.solberel.stone.jean.poweralbum;

class ZoomBackRunnable implements Runnable {
    final ZoomBackAnimListener listener;
    ZoomBackRunnable(ZoomBackAnimListener listener) {
        this.listener = listener;
    }
    @Override
    public void run() {
        listener.activity.openBrowseActivity(listener.activity.selectedPosition);
    }
} // ZoomBackRunnable
