package com.solberel.stone.jean.poweralbum;

/**
 * Opens the group at a given position once the press animation has run.
 */
class DelayedBucketOpen implements Runnable {
    final MainActivity activity;
    private final int index;
    DelayedBucketOpen(MainActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    } // constructor
    @Override
    public void run() {
        this.activity.openGroup(this.index);
    } // run
} // DelayedBucketOpen
