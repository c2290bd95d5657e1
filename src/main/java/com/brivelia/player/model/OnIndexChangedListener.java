/*
 * Callback interface that is handed a single int index through onIndexChanged.
 */
package com.brivelia.player.model;

public interface OnIndexChangedListener {
    public void onIndexChanged(int newIndex);
}
