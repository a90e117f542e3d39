package com.solberel.stone.jean.poweralbum;

/**
 * Posts a delayed item click for a given position back to the activity.
 */
class IntCallRunnable implements Runnable {
    final MainActivity activity;
    private final int index;
    IntCallRunnable(MainActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    } // constructor
    @Override
    public void run() {
        this.activity.openGroup(this.index);
    } // run
} // IntCallRunnable
