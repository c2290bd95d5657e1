/*
 * Callback with the video and display width and height plus the sarNum and sarDen pair.
 */
package com.brivelia.player.Media;

public abstract interface VideoSizeChangedListener
{
  public abstract void onVideoSizeChanged(VideoPlayer localIVLCPalyer, int videoWidth, int videoHeight, int displayWidth, int displayHeight, int sarNum, int sarDen);
}
