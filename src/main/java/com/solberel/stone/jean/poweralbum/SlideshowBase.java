/*
 * Holds the slideshow controls shared by subclasses. start hides the system UI, plays the audio
 * player, makes the pager transparent and shows a stop button. stop reverses each of these and
 * removes the pending advance task from the handler. The player is static, so every slideshow
 * instance uses the same one, and loadPlayer replaces or releases it.
 */
package com.solberel.stone.jean.poweralbum;

import android.os.Handler;
import android.view.View;

import java.io.File;

class SlideshowBase
{
    /**
     * Static, so a player loaded by one slideshow remains in use by the next unless loadPlayer
     * replaces it.
     */
    static AudioPlayer player;
    Handler handler;
    BrowseActivity activity;
    Runnable advanceTask;
    int interval;
    String songPath;

    SlideshowBase(BrowseActivity a, String songPath, int slideshowInterval)
    {
        activity = a;
        interval = slideshowInterval;
        this.songPath = songPath;

        // The Handler binds to the constructing thread's Looper, so posted advance tasks run on
        // that thread.
        if (handler == null)
            handler = new Handler();
    }

    void stop()
    {
        activity.setLowProfileUi();

        // The player is stopped only while it is playing.
        if (player != null && player.isPlaying())
            player.stop();

        View btn = activity.findViewById(R.id.slideshow_stop_btn);
        btn.setVisibility(View.GONE);

        // Removing the task ends the self-reposting loop of advances.
        handler.removeCallbacks(advanceTask);
        activity.setSystemUiHidden(false);
        activity.slideshowRunning = false;

        LoopViewPager vp = (LoopViewPager)activity.findViewById(R.id.view_pager_browse);
        vp.setAlpha(1.0f);
    }

    void start(long startDelay)
    {
        activity.hideSystemUi();

        if(player != null) {
            player.play();
        }

        LoopViewPager vp = (LoopViewPager)activity.findViewById(R.id.view_pager_browse);
        vp.setAlpha(0.0f);

        View slideshowStopBtnView = activity.findViewById(R.id.slideshow_stop_btn);
        slideshowStopBtnView.setVisibility(View.VISIBLE);
        slideshowStopBtnView.bringToFront();
        // The button's click calls stop on this slideshow.
        slideshowStopBtnView.setOnClickListener(new SlideshowClickListener(this));
    }

    void loadPlayer(boolean keepPlayer)
    {
        // A new player is created only when a song is wanted and the file exists; without one
        // (silence) the old player is released. keepPlayer keeps the existing player.
        if(!keepPlayer && (songPath != null && new File(songPath).exists()))
        {
            if(player != null) {
                player.stop();
                player.release();
            }
            player = new AudioPlayer(songPath);
        }
        else if(!keepPlayer && player != null)
        {
            player.release();
            player = null;
        }
    }

    void cancelAdvance()
    {
        handler.removeCallbacks(advanceTask);
    }
}
