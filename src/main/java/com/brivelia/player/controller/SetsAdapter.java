/*
 * Callbacks through which the pager creates cell views, redraws cells as selected or confirmed,
 * fills its two labels and reloads data when shown.
 */
package com.brivelia.player.controller;

import android.view.View;
import android.view.ViewGroup;

public interface SetsAdapter {

	public View createView(int position, Object data, ViewGroup parent, View convertView);
	
	public void bindView(int position, Object data, View convertView, boolean confirmed, boolean selected);
	
	public void bindLabels(int position, Object data, View... labels);
	
	public void onDataChanged();
}
