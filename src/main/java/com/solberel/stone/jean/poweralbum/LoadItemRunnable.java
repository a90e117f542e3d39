/*
 * Wraps one PendingThumbnail so that handing it to the activity's enqueueTask waits until run is
 * called.
 */
package com.solberel.stone.jean.poweralbum;

class LoadItemRunnable implements Runnable {
    private MainActivity activity;
    private PendingThumbnail item;
    LoadItemRunnable(MainActivity main, PendingThumbnail item) {
        this.activity = main;
        this.item = item;
    }
    @Override
    public void run() {
        this.activity.enqueueTask(this.item);
    }
}
