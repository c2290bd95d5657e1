/*
 * Shows named player panels one at a time inside a single full-screen popup placed at an anchor
 * view, and hides them after a timeout. Panels are registered with addPanel and looked up by name.
 * show puts the panel's view in the popup, marks the panel showing and arms the auto-hide.
 * restartTimeout queues the auto-hide as message 1 on a handler that calls hideCurrent. Dismissing
 * the popup moves currentName into lastName, so showing that same panel again can reuse the popup
 * content. A video view, once set, supplies position and duration.
 */
package com.brivelia.player.controller;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.brivelia.common.module.KeyPopupWindow;
import com.brivelia.player.Media.VideoView;

import java.util.HashMap;

public abstract class MediaController {

	/**
	 * Receives message 1, the auto-hide, which is pending only while timeout is above zero.
	 */
	Handler handler;
	/**
	 * Auto-hide delay in milliseconds; a value of zero or less keeps the panel up until it is
	 * hidden explicitly.
	 */
	private int timeout;
	protected boolean active = false;
	protected VideoView videoView;
	protected KeyPopupWindow popup;
	protected Context context;
	/**
	 * currentName is the panel now shown, or empty after a dismissal; lastName is the panel shown
	 * when the popup last closed.
	 */
	protected String lastName, currentName;
	protected View anchor;
	protected HashMap panels;
	protected int animStyle;

	public PlayerPanel getPanel(String panelName) {
		if (panels != null && panels.containsKey(panelName)) {
			return (PlayerPanel) panels.get(panelName);
		}
		return null;
	}

	public MediaController(Context context) {
		handler = new ControllerHandler(this);
		this.context = context;
		initPopup();
	}

	/**
	 * The popup fills its parent and takes focus so the panel layout receives keys; the dismiss
	 * listener keeps currentName and lastName in step.
	 */
	protected void initPopup() {
		popup = new KeyPopupWindow(context);
		popup.setWindowLayoutMode(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		popup.setFocusable(true);
		popup.setTouchable(true);
		popup.setBackgroundDrawable(null);
		popup.setOutsideTouchable(true);
		popup.setOnDismissListener(new DismissListener(this));
		animStyle = android.R.style.Animation;
	}

	/**
	 * Applies the new delay at once; 0 cancels any pending auto-hide without queueing a new one.
	 */
	public void setTimeout(int timeout) {
		this.timeout = timeout;
		restartTimeout();
	}

	/**
	 * A null anchor is ignored and the previous one is kept; both show paths read the anchor's
	 * screen position, so an anchor must be set before show.
	 */
	public void setAnchor(View anchor) {
		if (anchor != null) {
			this.anchor = anchor;
		}
	}

	public void setVideoView(VideoView videoView) {
		this.videoView = videoView;
		if (videoView != null) {
			videoView.setMediaController(this);
		}
	}

	/**
	 * Hides the current panel first and swaps the popup content only when the panel's view
	 * differs. It then shows the popup with its top-left at the anchor's top-left on screen. Any
	 * failure is printed and swallowed.
	 */
	protected void showPopup(PlayerPanel panel) {
		try {
			hideCurrent();
			View v = panel.getView();
			if (v != null && v != popup.getContentView()) {
				popup.setContentView(v);
			}
			int[] location = new int[2];
			anchor.getLocationOnScreen(location);
			Rect anchorRect = new Rect(location[0], location[1], location[0]
					+ anchor.getWidth(), location[1] + anchor.getHeight());
			popup.showAtLocation(anchor, Gravity.NO_GRAVITY, anchorRect.left,
					anchorRect.top);
		} catch (Throwable ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Unknown names do nothing. If the name matches the panel dismissed last, its view is still
	 * the popup content, so the popup is simply reshown. A timeout above zero restarts the
	 * auto-hide, for example 10000 hides the panel after ten seconds; zero or less cancels it.
	 */
	public void show(final String panelName, int timeout) {
		PlayerPanel panel = getPanel(panelName);
		if (panel != null) {
			final boolean not_showing = !TextUtils.equals(panelName, lastName);
			if (not_showing) {
				showPopup(panel);
			} else {
				int[] location = new int[2];
				anchor.getLocationOnScreen(location);
				Rect anchorRect = new Rect(location[0], location[1],
						location[0] + anchor.getWidth(), location[1]
								+ anchor.getHeight());
				popup.showAtLocation(anchor, Gravity.NO_GRAVITY,
						anchorRect.left, anchorRect.top);
			}

			currentName = panelName;
			panel.setShowing(true);
			panel.show();

			this.timeout = timeout;
			if (timeout > 0) {
				restartTimeout();
			} else {
				handler.removeMessages(1);
			}
		}
	}

	/**
	 * A panel already registered under any name is skipped; a different panel under a used name
	 * replaces the earlier entry.
	 */
	public void addPanel(final String name, final PlayerPanel panel) {
		if (panels == null) {
			panels = new HashMap();
		}
		if (!panels.containsValue(panel)) {
			panel.setName(name);
			panel.setController(this);
			panels.put(name, panel);
		}
	}

	public boolean onKeyEvent(KeyEvent event) {
		return false;
	}

	public boolean onTouchEvent(MotionEvent event) {
		return false;
	}

	/**
	 * Removing the queued message first keeps at most one auto-hide pending.
	 */
	public void restartTimeout() {
		cancelTimeout();
		if (timeout > 0) {
			handler.sendEmptyMessageDelayed(1, timeout);
		}
	}

	public void showDefault(final String name) {
		show(name, 10000);
	}

	public void cancelTimeout() {
		handler.removeMessages(1);
	}

	/**
	 * Closes the popup whatever name is passed, then marks only the named panel hidden; the
	 * dismissal runs DismissListener, which empties currentName.
	 */
	public void hide(final String name) {
		if (popup.isShowing()) {
			popup.dismiss();
		}
		PlayerPanel panel = getPanel(name);
		if (panel != null) {
			panel.setShowing(false);
			panel.hide();
		}
	}

	public boolean isActive() {
		return active;
	}

	public void hideCurrent() {
		hide(currentName);
	}

	/**
	 * Both this method and getDuration return -1 when no video view is set.
	 */
	public long getPosition() {
		return videoView != null ? videoView.getPosition() : -1;
	}

	public long getDuration() {
		return videoView != null ? videoView.getDuration() : -1;
	}

	public void activate() {
		active = true;
	}

	/**
	 * The video surface is gone, so the panel over it is hidden.
	 */
	public void onSurfaceDestroyed() {
		hideCurrent();
	}

	/**
	 * Only the dismiss listener runs here; the current panel's hide is not called and its showing
	 * flag is left as it was.
	 */
	public void deactivate() {
		active = false;
		popup.dismiss();
	}

}
