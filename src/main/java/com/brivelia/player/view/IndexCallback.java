/*
 * Callback reporting a selected index as a plain int.
 */
package com.brivelia.player.view;

public interface IndexCallback {
	public void onIndexSelected(int i);
}
