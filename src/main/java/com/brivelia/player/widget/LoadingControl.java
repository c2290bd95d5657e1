/*
 * Supplies the source and speed text that the loading popup displays.
 */
package com.brivelia.player.widget;

public interface LoadingControl
{
	String getSource();

	String getSpeed();
}
