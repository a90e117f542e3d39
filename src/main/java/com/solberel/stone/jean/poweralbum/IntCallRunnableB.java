package com.solberel.stone.jean.poweralbum;

/**
 * Does the same as IntCallRunnable, a separate class with identical behaviour.
 */
class IntCallRunnableB implements Runnable {
    final MainActivity activity;
    private final int index;
    IntCallRunnableB(MainActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    } // constructor
    @Override
    public void run() {
        this.activity.openGroup(this.index);
    } // run
} // IntCallRunnableB
