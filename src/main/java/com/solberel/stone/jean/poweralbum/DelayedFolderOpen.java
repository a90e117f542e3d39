package com.solberel.stone.jean.poweralbum;

/**
 * Does the same as DelayedBucketOpen, a separate class with identical behaviour.
 */
class DelayedFolderOpen implements Runnable {
    final MainActivity activity;
    private final int index;
    DelayedFolderOpen(MainActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    } // constructor
    @Override
    public void run() {
        this.activity.openGroup(this.index);
    } // run
} // DelayedFolderOpen
