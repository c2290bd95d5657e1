/*
 * Shows the browse layout, returns true from the base class's key-interception hook for every
 * event, and answers false when asked whether a screen saver may show.
 */
package com.brivelia.sport.browse;

import android.os.Bundle;
import android.view.KeyEvent;

import com.brivelia.common.module.BaseActivity;
import com.brivelia.sport.R;

public class BrowseActivity extends BaseActivity {
	
	@Override
	public boolean interceptKeyEvent(KeyEvent event) {
		return true;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sport_activity_browse);
	}

	@Override
	public boolean canShowScreenSaver() {
		return false;
	}

}
