/*
 * The bound and started service at the center of the TV assistant. onCreate loads sessions and
 * starts a TvActionHelper whose listener feeds timer, network and remote events back here. It also
 * registers KeyEventReceiver for every virtual-key action. onStartCommand starts a timer that
 * polls network state and reports changes through TimeoutHandler, which also runs the inactivity
 * timeout and overlay messages on the handler's thread. Clients reach the service through the
 * VoiceServiceBinder returned from onBind.
 */
package cn.gardario.vui.assistant.tv;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;
import android.view.KeyEvent;

import cn.gardario.common.util.LogUtil;
import cn.gardario.vui.assistant.util.AssistantHelper;
import cn.gardario.vui.assistant.tv.common.TvActionHelper;
import cn.gardario.vui.assistant.tv.common.WindowControlListener;

import java.util.List;
import java.util.Timer;

public class WindowService extends Service implements DialogInterface.OnDismissListener, DialogInterface.OnKeyListener {
	private WindowControlListener controlListener = new ControlListenerImpl(
			this);
	private BroadcastReceiver keyReceiver = new KeyEventReceiver(this);
	Handler timeoutHandler = new TimeoutHandler(this);

	/**
	 * Loaded in onCreate and read by NetworkCheckTask on the timer thread.
	 */
	List sessions;
	/**
	 * The last reported network state. Only TimeoutHandler writes it, so NetworkCheckTask sees a
	 * change only after the handler has run.
	 */
	boolean networkReady = false;

	TvActionHelper controller = null;

	/**
	 * Only logs the new state.
	 */
	final void updateNetworkStatus(boolean hasNetwork) {
		LogUtil.w(tag, "updateNetWorkStatus:hasNetwork " + hasNetwork);
	}

	private Timer timer;

	private void initOverlay() {
	}

	private void releaseOverlay() {
	}

	final void cancelTimer() {
		LogUtil.w(tag, "cancelTimer");
		timeoutHandler.removeMessages(MSG_TIMEOUT);
	}

	/**
	 * Removing the pending MSG_TIMEOUT first keeps at most one queued, so the timeout fires 10000
	 * ms after the latest reset; for example, resets at 0 s and 4 s make it fire at 14 s.
	 */
	final void resetTimer() {
		LogUtil.w(tag, "resetTimer");
		cancelTimer();
		timeoutHandler.sendEmptyMessageDelayed(MSG_TIMEOUT, 10000);
	}

	public void keepAlive() {
		resetTimer();
	}

	public void refreshActivity() {
		resetTimer();
	}

	static final String tag = "WindowService";

	static final int MSG_OVERLAY = 1;
	static final int MSG_DETECT_VOICE = 2;
	static final int MSG_TIMEOUT = 3;
	static final int MSG_NETWORK_ON = 5;
	static final int MSG_NETWORK_OFF = 6;

	/**
	 * Set by ControlListenerImpl and returned by the binder's isConnected.
	 */
	boolean remoteConnected = false;

	@Override
	public IBinder onBind(Intent intent) {

		return binder;
	}

	/**
	 * The same binder is returned for every bind.
	 */
	private final VoiceServiceStub binder = new VoiceServiceBinder(this);

	@Override
	public void onCreate() {
		LogUtil.w(tag, "onCreate");
		super.onCreate();
		sessions = AssistantHelper.loadSessions(this);

		controller = new TvActionHelper(this, null);
		controller.setControlListener(controlListener);

		initOverlay();

		controller.start();
		IntentFilter keyFilter = new IntentFilter();
		// The filter covers every keyCodeMap action, including home and menu, which
		// KeyEventReceiver has no branch for.
		for (Object action : VirtualKeyController.keyCodeMap.keySet())
			keyFilter.addAction((String) action);
		keyFilter.addCategory(getPackageName());
		registerReceiver(keyReceiver, keyFilter);
	}

	@Override
	public void onDestroy() {
		LogUtil.w(tag, "onDestroy");
		super.onDestroy();
		// Teardown runs after super.onDestroy and releases what onCreate set up: the receiver,
		// then the controller, then the overlay.
		unregisterReceiver(keyReceiver);
		controller.stop();
		releaseOverlay();

		controlListener = null;

		controller.release();

		// Cancelling the timer stops NetworkCheckTask before the handler is set to null below.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		// Pending messages of every type are removed, so none runs against the destroyed service.
		timeoutHandler.removeMessages(MSG_OVERLAY);
		timeoutHandler.removeMessages(MSG_DETECT_VOICE);
		timeoutHandler.removeMessages(MSG_TIMEOUT);
		timeoutHandler.removeMessages(MSG_NETWORK_ON);
		timeoutHandler.removeMessages(MSG_NETWORK_OFF);
		timeoutHandler = null;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {

	}

	@SuppressLint("NewApi")
	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

		return false;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Repeated starts reuse the running timer; the first check runs after 1000 ms, then every
		// 500 ms at a fixed rate.
		if (timer == null) {
			timer = new Timer();
			timer.scheduleAtFixedRate(new NetworkCheckTask(this), 1000, 500);
		}
		return super.onStartCommand(intent, flags, startId);
	}

}
