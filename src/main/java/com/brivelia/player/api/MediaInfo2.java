/*
 * Read-only media details the seek panel displays: title, source, speed.
 */
package com.brivelia.player.api;

public interface MediaInfo2 {
	CharSequence getPlayTitle();
	String getSource();
	int getSpeed();
}
