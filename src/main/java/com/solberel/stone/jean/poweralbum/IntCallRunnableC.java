package com.solberel.stone.jean.poweralbum;

/**
 * Also identical to IntCallRunnable, calling openGroup with the stored index.
 */
class IntCallRunnableC implements Runnable {
    final MainActivity activity;
    private final int index;
    IntCallRunnableC(MainActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    } // constructor
    @Override
    public void run() {
        this.activity.openGroup(this.index);
    } // run
} // IntCallRunnableC
