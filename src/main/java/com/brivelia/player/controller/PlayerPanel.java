/*
 * Base for a named piece of player UI that a MediaController shows in its popup. Subclasses build
 * their content in createView and react in show and hide. The controller sets the name, itself and
 * the showing flag through addPanel, show and hide.
 */
package com.brivelia.player.controller;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public abstract class PlayerPanel {
	private final Context context;
	protected ViewGroup container;
	private String name;
	private MediaController controller;
	private boolean showing;

	public PlayerPanel(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

	public void setController(MediaController controller) {
		this.controller = controller;
	}

	/**
	 * Null or empty names are ignored and the earlier name is kept.
	 */
	public void setName(String name) {
		if (!TextUtils.isEmpty(name))
			this.name = name;
	}

	public void setShowing(boolean showing) {
		this.showing = showing;
	}

	public boolean onKeyEvent(KeyEvent evt) {
		return false;
	}

	public boolean onTouchEvent(MotionEvent event) {
		return false;
	}

	public String getName() {
		return name;
	}

	public boolean isShowing() {
		return showing;
	}

	/**
	 * Builds the view once, wrapping the subclass content in a PanelLayout so input passes through
	 * onKeyEvent and onTouchEvent first; later calls return the same container.
	 */
	public View getView() {
		if (container == null) {
			container = new PanelLayout(this, getContext());
			container.addView(createView());
		}
		return container;
	}

	protected abstract View createView();

	public abstract void show();

	public abstract void hide();

	public MediaController getController() {
		return controller;
	}
}
