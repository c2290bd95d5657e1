/*
 * Single-method callback interface that receives one boolean state value.
 */
package com.brivelia.sport.browse.views;

public interface OnStateChangeListener {
	public void onStateChanged(boolean state);
}
