/*
 * Callback invoked with the player whose playback has completed.
 */
package com.brivelia.player.Media;

public abstract interface CompletionListener
{
  public abstract void onCompletion(VideoPlayer localIVLCPalyer);
}
