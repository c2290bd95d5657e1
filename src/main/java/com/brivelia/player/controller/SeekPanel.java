/*
 * Seek panel for a player: it shows media details, a seek bar that follows playback, and an extra
 * area shown while paused. Its handler runs two messages: 18 fills the info through updateInfo,
 * and 17 runs updateProgress, which repaints the bar and requeues itself every second.
 * SeekBarListener debounces seek bar changes into SeekRunnable, which seeks and resumes play. Keys
 * and taps toggle pause through showControls and hideControls, which also turn the controller's
 * auto-hide off and back on.
 */
package com.brivelia.player.controller;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.brivelia.autofitviews.ImageView;
import com.brivelia.autofitviews.MarqueeTextView;
import com.brivelia.autofitviews.TextView;
import com.brivelia.dev.common.logging.AppUtils;
import com.brivelia.dev.common.logging.ScreenFit;
import com.brivelia.player.DrawableResources;
import com.brivelia.player.LayoutIds;
import com.brivelia.player.ViewResources;
import com.brivelia.player.api.PlayerHost;
import com.brivelia.player.text.StringFormatUtils;
import com.brivelia.player.view.AdTextView;
import com.brivelia.player.view.PlatformIcons;
import com.brivelia.player.view.SeekListener;
import com.brivelia.player.view.SeekView;
import com.brivelia.player.view.TextDrawable;

public class SeekPanel extends PlayerPanel {
	/**
	 * Shared by the listeners and SeekRunnable; hide clears everything queued on it.
	 */
	Handler handler = new PanelHandler(this);

	private ImageView platformView;
	SeekView seekView;
	private ImageView controlIcon;
	private View pauseButton;
	private FrameLayout extendLayout;
	private AdTextView loadingView;
	private TextView durationView, titleView, qualityView;
	private MarqueeTextView sourceView;
	TextView speedView;
	TextDrawable thumb;
	/**
	 * While true, updateProgress leaves the seek bar alone; SeekRunnable sets it when a seek ends
	 * where it began and clears it after a real seek.
	 */
	boolean seekIdle = false;
	/**
	 * Source of all displayed data and target of pause, play and seek calls.
	 */
	PlayerHost player;
	GestureDetector gestureDetector = null;
	int seekTarget, seekOrigin;

	private SeekListener seekListener = new SeekBarListener(this);

	Runnable seekRunnable = new SeekRunnable(this);

	public SeekPanel(Context context, PlayerHost controller) {
		super(context);
		loadingView = new AdTextView(context);
		player = controller;
	}

	final void updateControlIcon(boolean right) {
		if (right) {
			controlIcon.setImageResource(DrawableResources.ic_seekforward);
		} else {
			controlIcon.setImageResource(DrawableResources.ic_seekbackward);
		}
		if (controlIcon != null) {
			controlIcon.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Unless seeking is idle, this copies duration, position and the hasLifecycleApp value into
	 * the bar's max, progress and buffer progress, each cast to int, with a key step of 20000.
	 * Removing message 17 before requeueing keeps a single loop running at one update per second,
	 * however often this is called.
	 */
	final void updateProgress() {
		if (player != null && !seekIdle) {
			long progress = player.getPosition();
			long duration = player.getDuration();
			int second_pressed = player.hasLifecycleApp();
			Log.d("zip", "setProgress");
			if (seekView != null) {
				seekView.setMax((int) duration);
				seekView.setProgress((int) progress);
				seekView.setBufferProgress(second_pressed);
				seekView.setKeyProgressIncrement(20 * 1000);
			}
		}
		handler.removeMessages(17);
		handler.sendEmptyMessageDelayed(17, 1000);
	}

	public void setSeekDrawables(Drawable boot, Drawable keyBoot,
			Drawable seek, Drawable keySeek) {
		if (seekView != null) {
			seekView.setProgressDrawables(boot, keyBoot, seek, keySeek);
		}
	}

	@Override
	public boolean onKeyEvent(KeyEvent event) {
		try {
			boolean firstKeyDown = event.getRepeatCount() == 0
					&& event.getAction() == KeyEvent.ACTION_DOWN;
			int keyCode = event.getKeyCode();
			if (firstKeyDown) {
				switch (keyCode) {
				case KeyEvent.KEYCODE_DPAD_CENTER:
				case KeyEvent.KEYCODE_ENTER:
				// Toggles pause: a playing player is paused with the controls shown, and a paused
				// one resumes with them hidden.
				case 85:
					if (player != null) {
						if (!player.isPaused()) {
							showControls();
						} else {
							hideControls();
						}
					}
					break;
				case KeyEvent.KEYCODE_MEDIA_PREVIOUS: {
					if (player != null) {
						int position = (int) player.getPosition();
						// Steps back 15 s only when more than 15 s have played; at 40000 it seeks
						// to 25000, while at 10000 nothing happens.
						if (position > 15000) {
							player.seekTo(position - 15000);
						}
					}
					break;
				}
				case KeyEvent.KEYCODE_DPAD_LEFT:
				case KeyEvent.KEYCODE_DPAD_RIGHT:
					seekView.dispatchKeyEvent(event);
					break;
				case KeyEvent.KEYCODE_MEDIA_NEXT: {
					if (player != null) {
						long position = player.getPosition();
						long duration = player.getDuration();
						// With a duration of 600000, a position of 590000 is left alone because it
						// is not below 585000; a position of 0 is also left alone.
						if (position > 0 && position < duration - 15 * 1000) {
							player.seekTo((int) position + 15 * 1000);
						}
					}
					break;
				}
				case KeyEvent.KEYCODE_DPAD_DOWN: {
					// Down toggles the extra area only while paused.
					if (extendLayout != null && player.isPaused()) {
						if (extendLayout.getVisibility() == View.VISIBLE) {
							extendLayout.setVisibility(View.GONE);
						} else {
							loadingView.startRotation();
							extendLayout.setVisibility(View.VISIBLE);
						}
					}
					break;
				}
				case KeyEvent.KEYCODE_BACK:
					getController().hideCurrent();
					break;

				default:
					getController().onKeyEvent(event);
					return false;
				}

				return true;
			}
		} catch (Throwable ex) {
			ex.printStackTrace();
		}
		return super.onKeyEvent(event);
	}

	/**
	 * Inflates the seek layout, finds its views, and styles the bar with four progress drawables
	 * and a text thumb showing a formatted time, offset by half the thumb's width. The loading
	 * view is centred in the extra area, and touches on the root go through the gesture detector.
	 */
	@Override
	protected View createView() {
		View view = LayoutInflater.from(getContext()).inflate(
				LayoutIds.layout_control_seek, null);
		speedView = (TextView) view
				.findViewById(ViewResources.seek_info_speed);
		titleView = (TextView) view.findViewById(ViewResources.seek_info_name);
		qualityView = (TextView) view.findViewById(ViewResources.seek_info_quality);
		durationView = (TextView) view
				.findViewById(ViewResources.seek_info_duration);
		platformView = (ImageView) view
				.findViewById(ViewResources.seek_info_platform);
		controlIcon = (ImageView) view
				.findViewById(ViewResources.seek_control_iv);
		seekView = (SeekView) view.findViewById(ViewResources.seek_info_seekbar);
		sourceView = (MarqueeTextView) view
				.findViewById(ViewResources.seek_info_source);
		seekView.setProgressGravity(0);
		seekView.setOnSeekChangedListener(seekListener);
		Resources res = getContext().getResources();
		seekView.setProgressDrawables(res.getDrawable(DrawableResources.bg_liv_progress_nor), res
				.getDrawable(DrawableResources.bg_liv_progress2), res.getDrawable(DrawableResources.bg_liv_progress),res.getDrawable(DrawableResources.bg_liv_progress3));
		thumb = new TextDrawable(getContext());
		thumb.setText(StringFormatUtils.formatDuration(0));
		thumb.setBackgroundDrawable(
				AppUtils.getDrawable(getContext(),
						DrawableResources.bg_seek_time));
		thumb.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenFit.scaleIntAuto(getContext(), 22));
		thumb.setColor(0xffffffff);
		seekView.setThumb(thumb);
		int offset = thumb.getIntrinsicWidth();

		seekView.setThumbOffset(offset / 2);
		seekView.setProgressMinHeight(ScreenFit
				.scaleIntByMin(getContext(), 8));
		pauseButton = view.findViewById(ViewResources.seek_control_pause);

		extendLayout = (FrameLayout) view
				.findViewById(ViewResources.seek_control_extend);
		if (loadingView == null) {
			loadingView = new AdTextView(getContext());
		}
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
				Gravity.CENTER_HORIZONTAL);
		extendLayout.addView(loadingView, params);
		gestureDetector = new GestureDetector(getContext(),
				new GestureListener(this));
		view.setOnTouchListener(new TouchListener(this));
		return view;
	}

	@Override
	public void show() {
		// Posting message 18 runs updateInfo on a later handler pass, and updateInfo first removes
		// any duplicate 18.
		handler.sendEmptyMessageDelayed(18, 0);
	}

	/**
	 * Ends the advert view's loader thread; the player calls it when it is destroyed.
	 */
	public void release() {
		loadingView.getInstance().quitWorker();
	}

	@Override
	public void hide() {
		// Stops the progress loop and drops any pending seek or info refresh.
		handler.removeMessages(17);
		handler.removeCallbacksAndMessages(null);
	}

	/**
	 * Refreshes every field from the player and starts the progress loop with an immediate message
	 * 17. An empty source makes the source text invisible but keeps its space, and a missing
	 * quality extra removes the quality view. The extra area and pause button appear only while
	 * paused, and in that case the loading view's stats start.
	 */
	public void updateInfo() {
		handler.removeMessages(18);
		if (player != null) {
			if (titleView != null) {
				titleView.setText(player.getPlayTitle());
			}
			if (speedView != null) {
				speedView.setText(player.getSpeed() + "KB/S");
			}
			String uri = player.getSource();
			if (sourceView != null) {
				if (TextUtils.isEmpty(uri))
					sourceView.setVisibility(View.INVISIBLE);
				else {
					sourceView.setText(uri);
					sourceView.setVisibility(View.VISIBLE);
				}
			}
			if (platformView != null) {
				// Extra 3 is cast to String, and its icon is bounded to a scaled 109 by 42 box.
				Object pn = player.getExtra(3);
				if (pn != null) {
					Drawable icon = PlatformIcons.getPlatformIcon(
							getContext(), (String) pn);
					icon.setBounds(
							0,
							0,
							ScreenFit.scaleIntAuto(getContext(), 109),
							ScreenFit.scaleIntByMin(getContext(), 42));
					platformView.setImageDrawable(icon);
				}
			}
			if (qualityView!=null){
				Object qn = player.getExtra(4);
				if (qn != null) {
					qualityView.setText(PlatformIcons.getQualityName((Integer) qn));
					qualityView.setVisibility(View.VISIBLE);
				} else {
					qualityView.setVisibility(View.GONE);
				}
			}
			if (durationView != null) {
				durationView.setText(StringFormatUtils.formatDuration(player
						.getDuration()));
			}
			if (seekView != null) {
				handler.removeMessages(17);
				handler.sendEmptyMessage(17);
			}
			if (extendLayout != null) {
				if (!player.isPaused()) {
					extendLayout.setVisibility(View.GONE);
				} else {
					// While paused, the pending auto-hide is cancelled before the extra area is
					// shown.
					getController().cancelTimeout();
					extendLayout.setVisibility(View.VISIBLE);
				}
			}
			if (pauseButton != null) {
				if (!player.isPaused()) {
					pauseButton.setVisibility(View.GONE);
				} else {
					loadingView.getInstance()
							.startStats();
					pauseButton.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	/**
	 * Pauses playback and shows the paused state: stats and rotation start, and the extra area
	 * appears over a translucent black backdrop with alpha 0x99, along with the pause button. The
	 * auto-hide is turned off, by setTimeout(0) when the panel is already showing or by showing it
	 * with timeout 0. Errors are printed and swallowed.
	 */
	public void showControls() {
		try {
			if (loadingView != null) {
				loadingView.getInstance()
						.startStats();
				loadingView.startRotation();
			}

			if (extendLayout != null) {
				extendLayout.setVisibility(View.VISIBLE);
				((ViewGroup) extendLayout.getParent())
						.setBackgroundColor(0x99000000);
			}
			if (pauseButton != null) {
				pauseButton.setVisibility(View.VISIBLE);
			}
			if (player != null) {
				player.pause();
				if (isShowing()) {
					getController().setTimeout(0);
				} else {
					getController().show(getName(), 0);
				}
			}
		} catch (Throwable ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Reverses showControls and resumes play. It stops the loading view's stats with the title and
	 * the encoded state of extra 3, and clears the backdrop. Outside touch mode the ten-second
	 * auto-hide is armed again, either directly or through showDefault, which also shows the
	 * panel.
	 */
	public void hideControls() {
		try {
			if (controlIcon != null) {
				controlIcon.setVisibility(View.GONE);
			}
			if (extendLayout != null) {
				extendLayout.setVisibility(View.GONE);
				String qn = player.encodeState(3,
						player.getExtra(3));
				loadingView.getInstance().stopStats(
						(String) player.getPlayTitle(), qn);
				((ViewGroup) extendLayout.getParent()).setBackgroundColor(0);
			}
			if (pauseButton != null) {
				pauseButton.setVisibility(View.GONE);
			}

			if (player != null) {
				player.play();
				if (!seekView.isInTouchMode()) {
					if (isShowing()) {
						getController().setTimeout(10000);
					} else {
						getController().showDefault(getName());
					}
				}
			}
		} catch (Throwable ex) {
			ex.printStackTrace();
		}
	}
}
