/*
 * Marker interface with no methods, accepted by setOnSeekCompleteListener.
 */
package com.brivelia.player.Media;

public abstract interface SeekCompleteListener
{
  
}
