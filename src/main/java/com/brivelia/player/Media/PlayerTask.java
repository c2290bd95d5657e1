/*
 * Runnable base that captures the player and the positional argument array that each task subclass
 * unpacks in run().
 */
package com.brivelia.player.Media;

public abstract class PlayerTask implements Runnable {
    Object[] args;
    final BasePlayer player;

    public PlayerTask(BasePlayer player, Object... args) {
        this.player = player;
        this.args = args;
    }

    public Object[] getArgs() {
        return args;
    }

}
