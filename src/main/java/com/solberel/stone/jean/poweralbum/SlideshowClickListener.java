package com.solberel.stone.jean.poweralbum;

import android.view.View;

/**
 * Handles a click on the slideshow stop button by calling the owner's stop; for an
 * AnimatedSlideshow, this also resets the overlay views.
 */
class SlideshowClickListener implements View.OnClickListener
{
    final SlideshowBase owner;

    SlideshowClickListener(SlideshowBase owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view)
    {
        owner.stop();
    }
}
