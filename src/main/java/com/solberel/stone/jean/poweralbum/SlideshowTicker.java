/*
 * Runnable that advances the crossfade flipper and then reposts the slideshow's advanceTask after
 * a fixed interval, so a single post keeps it repeating.
 */
package com.solberel.stone.jean.poweralbum;

class SlideshowTicker implements Runnable {
	
	final CrossfadeSlideshow slideshow;
	private final int interval;
	
	SlideshowTicker(CrossfadeSlideshow slideshow, int interval) {
		this.slideshow = slideshow;
		this.interval = interval;
	}
	
	@Override
	public void run() {
		// do time sensitive task
		slideshow.advanceFlipper();
		// start timer again
		slideshow.handler.postDelayed(slideshow.advanceTask, interval);
	}
}
