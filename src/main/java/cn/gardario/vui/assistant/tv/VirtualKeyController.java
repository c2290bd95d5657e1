/*
 * Turns virtual-key broadcasts into focus moves and synthetic key events inside one view
 * hierarchy. start() registers a VirtualKeyReceiver and stop() unregisters it; the receiver calls
 * back into dispatchKey or goHome. Direction keys first try to move focus from the focused child
 * of the given view. Only when that fails is a down/up key pair sent to the dialog, or to the
 * context if it is an Activity.
 */
package cn.gardario.vui.assistant.tv;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class VirtualKeyController {
	/**
	 * Maps broadcast actions to Android KeyEvent key codes, for example MSG_VIRTUAL_KEY_BACK to 4
	 * (KEYCODE_BACK). WindowService also builds its intent filter from these keys.
	 */
	public static final Map keyCodeMap = new HashMap();
	static {
		keyCodeMap.put("MSG_VIRTUAL_KEY_BACK", 4);
		keyCodeMap.put("MSG_VIRTUAL_KEY_ENTER", 23);
		keyCodeMap.put("MSG_VIRTUAL_KEY_LEFT", 21);
		keyCodeMap.put("MSG_VIRTUAL_KEY_RIGHT", 22);
		keyCodeMap.put("MSG_VIRTUAL_KEY_UP", 19);
		keyCodeMap.put("MSG_VIRTUAL_KEY_DOWN", 20);
		keyCodeMap.put("MSG_VIRTUAL_KEY_HOME", 3);
		keyCodeMap.put("MSG_VIRTUAL_KEY_MENU", 82);
	}
	protected Context context;
	protected Dialog dialog;
	protected View view;

	private BroadcastReceiver keyReceiver = new VirtualKeyReceiver(this);

	public VirtualKeyController(Context context, View view) {
		this.context = context;
		this.view = view;
	}

	private void registerKeyReceiver() {
		try {
			IntentFilter filter = new IntentFilter();
			filter.addAction("MSG_VIRTUAL_KEY_BACK");
			filter.addAction("MSG_VIRTUAL_KEY_ENTER");
			filter.addAction("MSG_VIRTUAL_KEY_LEFT");
			filter.addAction("MSG_VIRTUAL_KEY_RIGHT");
			filter.addAction("MSG_VIRTUAL_KEY_UP");
			filter.addAction("MSG_VIRTUAL_KEY_DOWN");
			// Home and menu arrive under this action, carried in a data extra, because their own
			// actions are not added here.
			filter.addAction("PROTOCAL_CUSTOMER_DATA");
			filter.addCategory(context.getPackageName());
			context.registerReceiver(keyReceiver, filter);
		} catch (Throwable t) {

		}
	}

	private void unregisterKeyReceiver() {
		try {
			context.unregisterReceiver(keyReceiver);
		} catch (Throwable t) {

		}
	}

	public void start() {
		registerKeyReceiver();
	}

	/**
	 * Returns false when nothing has focus, no view lies in that direction, or the target refuses
	 * focus; the null dereferences these cases cause are caught.
	 */
	protected boolean moveFocus(int direction) {
		boolean ret = false;
		try {
			ret = view.findFocus().focusSearch(direction).requestFocus();
		} catch (Exception e) {

		}
		return ret;
	}

	public void stop() {
		unregisterKeyReceiver();
	}

	@SuppressLint("NewApi")
	protected void dispatchKey(int keyCode) {
		// require becomes true only when a direction key actually moved focus, and then no key
		// event is sent.
		boolean require = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_UP:
			require = moveFocus(View.FOCUS_UP);
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			require = moveFocus(View.FOCUS_DOWN);
			break;
		case KeyEvent.KEYCODE_DPAD_LEFT:
			require = moveFocus(View.FOCUS_LEFT);
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			require = moveFocus(View.FOCUS_RIGHT);
			break;
		}
		if (require) {
			return;
		}
		long now = SystemClock.uptimeMillis();
		// Both events share the down time now, and the up event gets a fresh event time. With no
		// dialog and a context that is not an Activity, the key is dropped.
		if (dialog != null) {
			dialog.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN,
					keyCode, 0));
			dialog.dispatchKeyEvent(new KeyEvent(now, SystemClock.uptimeMillis(),
					KeyEvent.ACTION_UP, keyCode, 0));
		} else if (context instanceof Activity) {
			((Activity) context).dispatchKeyEvent(new KeyEvent(now, now,
					KeyEvent.ACTION_DOWN, keyCode, 0));
			((Activity) context).dispatchKeyEvent(new KeyEvent(now, SystemClock.uptimeMillis(),
					KeyEvent.ACTION_UP, keyCode, 0));
		}
	}

	/**
	 * Starts the main activity of the HOME category.
	 */
	protected void goHome() {
		context.startActivity(new Intent(Intent.ACTION_MAIN)
				.addCategory(Intent.CATEGORY_HOME));
	}
}
