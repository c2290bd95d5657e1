package cn.gardario.vui.assistant.tv;

import android.support.v4.app.FragmentActivity;

/**
 * Base of the app's activities on the voice assistant's side. The pages hold support fragments,
 * so it is a FragmentActivity. It tracks whether the page is in front.
 */
public class VuiVoiceHandleActivity extends FragmentActivity {

	private boolean resumed = false;

	@Override
	protected void onResume() {
		super.onResume();
		resumed = true;
	}

	@Override
	protected void onPause() {
		resumed = false;
		super.onPause();
	}

	/**
	 * True while this page is in front (between onResume and onPause), so work meant for a shown
	 * page, such as the screen saver, starts only then.
	 */
	public boolean q() {
		return resumed;
	}
}
