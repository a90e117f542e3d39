/*
 * Loops the audio file given at construction through one MediaPlayer. Setup and playback errors
 * are swallowed. After release the player is null, so every later call does nothing.
 */
package com.solberel.stone.jean.poweralbum;

import android.media.MediaPlayer;

import java.io.IOException;

class AudioPlayer {
	private int position = 0; 
	private MediaPlayer player = new MediaPlayer();

	AudioPlayer(String path) {
		try {
			player.setDataSource(path); 
			player.setLooping(true);
		} catch (IllegalArgumentException e) {
		} catch (SecurityException e) {
		} catch (IllegalStateException e) {
		} catch (IOException e) {
		}
	}

	void play() {
		if (player != null) {
			try {
				// Prepare runs on every play, because a stopped MediaPlayer has to be prepared
				// again before start.
				player.prepare();
				player.start(); 
			} catch (IllegalStateException e) {
			} catch (IOException e) {
			}
		}
	}
	
	boolean isPlaying() {
		if (player != null) 
			return player.isPlaying();
		return false;
	}
	
	void stop() {
		if (player != null) {
			player.stop();
			position = 0;
		}
	}

	void release() {
		if (player != null) {
			player.release();
			player = null;
		}
	}
}
