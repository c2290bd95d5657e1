/*
 * Joins playback control and media details with indexed extras and state encoding.
 */
package com.brivelia.player.api;

public interface PlayerHost extends PlayerControl,MediaInfo2 {
	Object getExtra(int index);
	String encodeState(int type, Object value);
}
