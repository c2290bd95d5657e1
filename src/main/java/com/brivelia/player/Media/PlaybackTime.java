/*
 * Holds one long time value; only a setter is exposed.
 */
package com.brivelia.player.Media;

public class PlaybackTime {
    private long time;

    public void setTime(long time) {
        this.time = time;
    }
}
