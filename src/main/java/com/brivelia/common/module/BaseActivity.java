/*
 * Abstract activity base that adds remote-key shortcuts, an idle screen saver and a periodic login
 * refresh to every screen. dispatchKeyEvent resets the saver timer on each key, turns digit keys 0
 * to 8 into shortcuts when the subclass agrees, and counts quick F10 presses for KeySequenceTask,
 * which resolves them through dispatchAction. The main-thread handler carries both the saver and
 * key-count runnables, and onPause clears all its pending work. Login state lives in userId and
 * userGrade, kept in step by onCreate, onResume and LoginReceiver, while startLoginTimer and
 * stopLoginTimer run a LoginRefreshTask every 30 minutes and add the logged-in seconds to the
 * cached "login_time" counter.
 */
package com.brivelia.common.module;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import cn.gardario.vui.assistant.tv.VuiVoiceHandleActivity;

import com.umeng.analytics.MobclickAgent;
import com.brivelia.sport.R;
import com.brivelia.dev.common.analytics.PageAnalytics;
import com.brivelia.dev.common.blur.Blur;
import com.brivelia.dev.common.cache.CacheStore;
import com.brivelia.dev.common.logging.AppUtils;
import com.brivelia.dev.common.logging.ScreenFit;
import com.brivelia.dev.common.screensaver.ScreenSaverActivity;

import java.util.Timer;

public abstract class BaseActivity extends VuiVoiceHandleActivity {
	private LoginReceiver loginReceiver = null;
	/**
	 * Integer.MIN_VALUE marks that no login timing is running; start and stop both test for it.
	 */
	long loginStartTime = Integer.MIN_VALUE;
	private Timer loginTimer = null;
	
	public String userId = "-1";
	public String userGrade = "0";
	private Handler handler = new Handler();

	public boolean isXiaomi = false;
	/**
	 * Incremented per F10 press and reset by KeySequenceTask after it acts.
	 */
	int keyPressCount = 0;
	Runnable keyCountRunnable = new KeySequenceTask(this);
	private Runnable screenSaverRunnable = new ScreenSaverTask(this);

	public BaseActivity() {
		super();
	}

	/**
	 * Maps the configured function module code to a screen; a null info does nothing, e.g. 29
	 * opens the app stored under actionName, and any unlisted code opens the settings screen.
	 */
	void dispatchAction(String actionName, VkeyInfo info) {
		if (info != null) {
			switch (info.mFunctionModule) {
			case 26:{
				AppLauncher.startVodType(getApplicationContext(), 5);
				break;
			}
			case 17:{
				AppLauncher.startActivityByAction(getApplication(), "myvst.intent.action.LivePlayer");
				break;
			}
			case 25: {
				AppLauncher.startActivityByAction(getApplication(), "myvst.intent.action.TopicListActivity");
				break;
			}
			case 22:{// 运动
				launchSportApp();
				break;
			}
			case 18: {
				AppLauncher.startVodType(getApplicationContext(), 1);
				break;
			}
			case 21:{ 
				AppLauncher.startVodType(getApplicationContext(), 3);
				break;
			}
			case 19: {
				AppLauncher.startVodType(getApplicationContext(), 2);
				break;
			}
			case 20: {
				AppLauncher.startVodType(getApplicationContext(), 4);
				break;
			}
			case 23: {
				AppLauncher.startActivityByAction(getApplication(), "com.brivelia.c2dx.health.action.Main");
				break;
			}
			case 24: {
				AppLauncher.startActivityByAction(getApplication(), "android.intent.action.vst.children");
				break;
			}
			case 27: {// 兼容播放
				AppLauncher.startActivityByAction(getApplication(), "myvst.intent.action.CompatiblePlayer");
				break;
			}
			case 28: {
				AppLauncher.startActivityByAction(getApplication(), "myvst.intent.action.SettingVActivity");
				break;
			}
			case 29: {
				AppLauncher.launchAppOrFallback(getApplicationContext(), actionName, info);
				break;
			}
			default: {
				AppLauncher.startActivityByAction(getApplication(), "myvst.intent.action.SettingVActivity");
				break;
			}
			}
		}
	}

	/**
	 * Subclasses return true to let a digit key act as a shortcut instead of reaching the normal
	 * view handling.
	 */
	public abstract boolean interceptKeyEvent(KeyEvent event);

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Any key, consumed or not, counts as activity and pushes the screen saver back.
		resetScreenSaverTimer();
		int keyCode = event.getKeyCode();
		boolean isDownEvent = event.getAction() == KeyEvent.ACTION_DOWN;
		boolean isNonRepeat = event.getRepeatCount() == 0;
		boolean isDown = isDownEvent && isNonRepeat;
		// KEYCODE_9 is not in this set, so it always takes the normal path.
		boolean isDropKey = (keyCode == KeyEvent.KEYCODE_0
				|| keyCode == KeyEvent.KEYCODE_1
				|| keyCode == KeyEvent.KEYCODE_2
				|| keyCode == KeyEvent.KEYCODE_3
				|| keyCode == KeyEvent.KEYCODE_4
				|| keyCode == KeyEvent.KEYCODE_5
				|| keyCode == KeyEvent.KEYCODE_6
				|| keyCode == KeyEvent.KEYCODE_7
				|| keyCode == KeyEvent.KEYCODE_8
		);
		if (isDropKey) {
			// Only the first down event triggers a shortcut; repeats and up events of an
			// intercepted digit still fall through to super.
			if (isDown && interceptKeyEvent(event)) {
				onIndexChanged(keyCode);
				return true;
			}
		} else {
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				if (keyCode == KeyEvent.KEYCODE_F10) {
					keyPressCount++;
					handler.removeCallbacks(keyCountRunnable);
					// Each press restarts the 300 ms wait, so the sequence task runs once, 300 ms
					// after the last press, with the total count.
					handler.postDelayed(keyCountRunnable, 300);
				}
			}
		}

		return super.dispatchKeyEvent(event);
	}

	private void onIndexChanged(int keyCode) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_6: {
			launchSportApp();
			break;
		}
		case KeyEvent.KEYCODE_4:{
			AppLauncher.startVodType(getApplicationContext(), 3);
			break;
		}
		case KeyEvent.KEYCODE_3: {
			AppLauncher.startVodType(getApplicationContext(), 1);
			break;
		}
		case KeyEvent.KEYCODE_5: {
			AppLauncher.startVodType(getApplicationContext(), 4);
			break;
		}
		case KeyEvent.KEYCODE_2: {
			AppLauncher.startVodType(getApplicationContext(), 2);
			break;
		}
		case KeyEvent.KEYCODE_7: {
			AppLauncher.startActivityByAction(getApplicationContext(), "myvst.intent.action.CompatiblePlayer");
			break;
		}
		case KeyEvent.KEYCODE_8: {
			AppLauncher.startActivityByAction(getApplicationContext(), "myvst.intent.action.TopicListActivity");
			break;
		}
		case KeyEvent.KEYCODE_1: {
			AppLauncher.startActivityByAction(getApplicationContext(), "myvst.intent.action.LivePlayer");
			break;
		}
		case KeyEvent.KEYCODE_0: {
			AppLauncher.startActivityByAction(getApplicationContext(), "myvst.intent.action.LancherActivity");
			break;
		}
		}
	}

	/**
	 * The setting is parsed as a whole-minute number followed by two trailing characters, e.g.
	 * "15" plus two characters gives 15 * 60 * 1000 = 900000 ms. Null, shorter-than-two or
	 * non-numeric text throws inside the try and yields the 120000 ms default.
	 */
	private long parseDelayMillis(String setting) {
		long interval = 120 * 1000;
		try {
			final String num = setting.substring(0, setting.length() - 2);
			final int _intervalMinute = Integer.parseInt(num);
			interval = _intervalMinute * 60 * 1000;
		} catch (final Exception e) {
			e.printStackTrace();
		}
		return interval;
	}

	private void registerLoginReceiver() {
		try {
			if (this.loginReceiver == null) {
				this.loginReceiver = new LoginReceiver(this);
				// This action must match the one LoginReceiver compares against character for
				// character, or logins are never seen.
				final IntentFilter filter = new IntentFilter("myvst.intent.action.BROADCAST_USER_LOGIN ");
				filter.addAction("myvst.intent.action.BROADCAST_USER_LOGOUT");
				this.registerReceiver(this.loginReceiver, filter);
			}
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}

	private void unregisterLoginReceiver() {
		if (this.loginReceiver != null) {
			this.unregisterReceiver(this.loginReceiver);
			this.loginReceiver = null;
		}
	}

	/**
	 * Runs only when no timing is active, so repeated logins or resumes do not stack timers.
	 */
	void startLoginTimer() {
		if (this.loginStartTime == Integer.MIN_VALUE) {
			this.loginStartTime = SystemClock.elapsedRealtime();
			// login_time holds seconds already accumulated, e.g. 600 gives a first refresh after
			// 1200000 ms; 2000 gives a negative delay, clamped to 0 for an immediate refresh.
			long delay = (1800 - CacheStore.getInt("login_time")) * 1000;
			// 如果间隔时间超过30分钟，就要马上去连接一次服务器以更新连接状态
			if (delay < 0)
				delay = 0;
			if (this.loginTimer ==  null) {
				this.loginTimer = new Timer("jishiTime");
				// The period of 1800000 ms is 30 minutes; the task runs on the Timer's own thread,
				// not the main thread.
				this.loginTimer.scheduleAtFixedRate(new LoginRefreshTask(this), delay, 1800000L);
			}
		}
	}

	void stopLoginTimer() {
		if (this.loginStartTime != Integer.MIN_VALUE) {
			if(UserInfoUtils.isLoggedIn(getApplicationContext())) {
				// Elapsed milliseconds are divided to whole seconds and added to the stored total,
				// which LoginRefreshTask resets to 0.
				int duration = (int) (SystemClock.elapsedRealtime() - this.loginStartTime) / 1000;
				CacheStore.putInt("login_time", CacheStore.getInt("login_time") + duration);
			}
			this.loginStartTime = Integer.MIN_VALUE;
			if (this.loginTimer != null) {
				this.loginTimer.cancel();
				this.loginTimer = null;
			}
		}
	}

	/**
	 * Removing first keeps a single pending saver runnable. The default is the third entry of the
	 * screen_saver_title array.
	 */
	private void resetScreenSaverTimer() {
		handler.removeCallbacks(screenSaverRunnable);
		String setting = CacheStore.getString("screenSaver_set", getResources().getStringArray(R.array.screen_saver_title)[2]);
		// When the stored setting equals the first array entry, nothing is posted and no saver is
		// scheduled.
		if (!getResources().getStringArray(R.array.screen_saver_title)[0].equals(setting)) {
			long delay = parseDelayMillis(setting);
			handler.postDelayed(screenSaverRunnable, delay);
		}

	}
	
	protected void adjustVolume(boolean on) {
	}
	
	/**
	 * A missing package gives a null intent, so addFlags throws and the catch offers the download
	 * dialog instead.
	 */
	private void launchSportApp() {
		try {
			Intent intent = getPackageManager().getLaunchIntentForPackage("com.brivelia.sport");
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
			AppLauncher.showSportDownloadDialog(this);
		}
	}

	public abstract boolean canShowScreenSaver();

	public FrameLayout getRootFrame() {
		return (FrameLayout) getWindow().getDecorView();
	}

	protected void startScreenSaver() {
		try {
			Intent screenSaverIntent = new Intent(this, ScreenSaverActivity.class);
			screenSaverIntent.setPackage(getPackageName());
			screenSaverIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(screenSaverIntent);
		} catch (final Throwable e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Applied only when the long and short side scales differ by at least 0.15, e.g. 1.0 and
		// 0.8 differ by 0.2; requestWindowFeature has to run before super.onCreate sets up the
		// window content.
		if (Math.abs(ScreenFit.getLongSideScale(this.getApplicationContext()) - ScreenFit.getShortSideScale(this.getApplicationContext())) >= 0.15f) {
			this.requestWindowFeature(Window.FEATURE_NO_TITLE);
			WindowManager.LayoutParams windowParams = this.getWindow().getAttributes();
			windowParams.height = WindowManager.LayoutParams.MATCH_PARENT;
			windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
			windowParams.alpha = 1f;
			windowParams.gravity = Gravity.CENTER;
			windowParams.dimAmount = 1.1f;
			this.getWindow().setAttributes(windowParams);
		}
		if(!TextUtils.isEmpty(Build.MODEL))
			isXiaomi = Build.MODEL.toLowerCase().contains("mi");
		if(!isXiaomi)
			this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		this.registerLoginReceiver();
		if (UserInfoUtils.isLoggedIn(getApplicationContext())) {
			userId = UserInfoUtils.getUserId(getApplicationContext());
			userGrade = UserInfoUtils.getUserLevel(getApplicationContext());
		}

		super.onCreate(savedInstanceState);
		PageAnalytics.enabled = getRootFrame().isInTouchMode();
		Blur.sCurrentActivity = this;
	}

	@Override
	protected void onDestroy() {
		// Failures during cleanup are swallowed so super.onDestroy is always reached.
		try {
			Blur.sCurrentActivity = null;
			unregisterLoginReceiver();
			FrameLayout rootFrame = getRootFrame();
			AppUtils.recycleView(rootFrame);			
		} catch (Exception e) {

		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// Passing null clears every pending runnable, so a queued F10 sequence or saver start is
		// dropped while paused.
		handler.removeCallbacksAndMessages(null);
		MobclickAgent.onPause(this);
		PageAnalytics.trackPageEnd(this);
		stopLoginTimer();
		super.onPause();
	}

	@Override
	protected void onResume() {
		resetScreenSaverTimer();
		MobclickAgent.onResume(this);
		PageAnalytics.recordPageStart(this);
		// The login timer only starts when logged in; otherwise the fields return to their
		// logged-out defaults.
		if (UserInfoUtils.isLoggedIn(getApplicationContext())) {
			userId = UserInfoUtils.getUserId(getApplicationContext());
			userGrade = UserInfoUtils.getUserLevel(getApplicationContext());
			startLoginTimer();
		} else {
			userId = "-1";
			userGrade = "0";
		}
		super.onResume();
	}

	@Override
	protected void onStop() {
		// Only the saver runnable is removed here; onPause has already cleared the rest.
		handler.removeCallbacks(screenSaverRunnable);
		super.onStop();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		resetScreenSaverTimer();
		return super.onTouchEvent(event);
	}

}
