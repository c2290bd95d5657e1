/*
 * Single-method callback interface that receives one boolean flag telling whether something
 * toggled.
 */
package com.brivelia.sport.browse.views;

public interface OnToggleListener{
	public void onToggled(boolean toggled);
}
