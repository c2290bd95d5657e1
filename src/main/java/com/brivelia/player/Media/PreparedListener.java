/*
 * Callback invoked with the player once it has been prepared.
 */
package com.brivelia.player.Media;

public abstract interface PreparedListener
{
  public abstract void onPrepared(VideoPlayer localIVLCPalyer);
}
