package com.brivelia.player.Media;

/**
 * Keeps the subtitle timing offset of a player core.
 */
class SubtitleController {
	private long offset;

	/**
	 * Positive values show subtitles later, negative earlier.
	 */
	void setOffset(long offset) {
		this.offset = offset;
	}
}
