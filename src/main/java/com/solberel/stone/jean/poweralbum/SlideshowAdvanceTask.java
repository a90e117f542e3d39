package com.solberel.stone.jean.poweralbum;

/**
 * Runs one advance, then reposts itself on the owner's handler after the interval, so it repeats
 * until removed from the handler.
 */
class SlideshowAdvanceTask implements Runnable
{
    final AnimatedSlideshow owner;

    SlideshowAdvanceTask(AnimatedSlideshow owner) {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        owner.advance();
        owner.handler.postDelayed(owner.advanceTask, owner.interval);
    }
}
