package cn.gardario.vui.assistant.tv;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * Base of the app's activities on the voice assistant's side. The pages hold support fragments,
 * so it is a FragmentActivity. It binds the voice window service, which passes on the commands of
 * the talks, and tracks whether the page is in front.
 */
public class VuiVoiceHandleActivity extends FragmentActivity implements CommandHandler {

	private boolean resumed = false;
	private ServiceConnector connector;
	/** Turns the remote's virtual keys into key events of the page in front. */
	private VirtualKeyController keys;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		connector = new ServiceConnector(this);
		connector.setCommandHandler(this);
		connector.bind();
		// bind() does not create the service: starting it does, and starts its timeout.
		startService(new Intent(this, WindowService.class));
	}

	@Override
	protected void onResume() {
		super.onResume();
		resumed = true;
		keys = new VirtualKeyController(this, getWindow().getDecorView());
		keys.start();
	}

	@Override
	protected void onPause() {
		resumed = false;
		keys.stop();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		connector.unbind();
		super.onDestroy();
	}

	/**
	 * A command of a talk, as JSON with its type and data. A page that acts on one overrides this
	 * and returns true; otherwise the service opens a channel switch's channel in the live player.
	 */
	@Override
	public boolean handleCommand(String cmd) {
		return false;
	}

	/**
	 * True while this page is in front (between onResume and onPause), so work meant for a shown
	 * page, such as the screen saver, starts only then.
	 */
	public boolean q() {
		return resumed;
	}
}
