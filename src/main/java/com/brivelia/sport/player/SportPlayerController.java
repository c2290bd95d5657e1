/*
 * Closes the currently shown panel when a back or escape key goes down, then hands every key
 * event, those included, to the standard MediaController handling.
 */
package com.brivelia.sport.player;

import android.content.Context;
import android.view.KeyEvent;

import com.brivelia.player.controller.MediaController;

public class SportPlayerController extends MediaController {

	public SportPlayerController(Context context) {
		super(context);
	}

	@Override
	public boolean onKeyEvent(KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if (event.getKeyCode() == KeyEvent.KEYCODE_BACK || event.getKeyCode() == KeyEvent.KEYCODE_ESCAPE) {
				hideCurrent();
			}
		}
		return super.onKeyEvent(event);
	}

}
