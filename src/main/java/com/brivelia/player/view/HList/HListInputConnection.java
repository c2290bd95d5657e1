/*
 * Input connection for the list. The editor action "done" closes the soft keyboard. Full-screen
 * reports and key events are forwarded to the list's own inputConnection field rather than to the
 * connection wrapped here.
 */
package com.brivelia.player.view.HList;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputMethodManager;

class HListInputConnection extends InputConnectionWrapper {
	final HAbsListView listView;

	HListInputConnection(HAbsListView hAbsListView, InputConnection inputConnection, boolean z) {
		super(inputConnection, z);
		this.listView = hAbsListView;
	}

	public boolean performEditorAction(int i) {
		boolean z = false;
		// Code 6 is EditorInfo.IME_ACTION_DONE. Only it hides the keyboard and returns true; every
		// other action returns false.
		if (i == 6) {
			InputMethodManager inputMethodManager = (InputMethodManager) this.listView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			if (inputMethodManager != null) {
				inputMethodManager.hideSoftInputFromWindow(this.listView.getWindowToken(), 0);
			}
			z = true;
		}
		return z;
	}

	public boolean reportFullscreenMode(boolean z) {
		return this.listView.inputConnection.reportFullscreenMode(z);
	}

	public boolean sendKeyEvent(KeyEvent keyEvent) {
		return this.listView.inputConnection.sendKeyEvent(keyEvent);
	}
}
