package com.solberel.stone.jean.poweralbum;

/**
 * Also identical to DelayedBucketOpen, calling openGroup with the stored index.
 */
class DelayedAlbumOpen implements Runnable {
    final MainActivity activity;
    private final int index;
    DelayedAlbumOpen(MainActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    } // constructor
    @Override
    public void run() {
        this.activity.openGroup(this.index);
    } // run
} // DelayedAlbumOpen
