/*
 * Playback commands and position queries that panels send to a player.
 */
package com.brivelia.player.api;

public interface PlayerControl {
	boolean seekTo(int seekpos);

	void pause();

	void play();

	boolean isPaused();

	long getDuration();

	long getPosition();

	int hasLifecycleApp();

}
