/*
 * Handles long clicks on the screen saver's text button by showing a toast whose only view is a
 * transparent label holding three spaces, so nothing visible appears on screen;
 * PerformLongClickTask and onPause both trigger it.
 */
package com.brivelia.dev.common.screensaver;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

class HiddenToastClickListener implements View.OnLongClickListener {
    final ScreenSaverActivity activity;

    HiddenToastClickListener(ScreenSaverActivity activity) {
        this.activity = activity;
    }

	// Shows a toast with a blank, transparent text view
	@Override
	public boolean onLongClick(View v) {
        TextView view = new TextView(this.activity);
        view.setBackgroundColor(Color.TRANSPARENT);
        view.setText("   ");
        view.setTextColor(Color.TRANSPARENT);
        Toast toast = new Toast(this.activity);
        toast.setView(view);
        toast.show();
        // Returning true marks the long click as handled.
        return true;
    }
}
