package cn.gardario.vui.assistant.tv.common;

import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.RemoteException;

import cn.gardario.common.JsonTool;
import cn.gardario.common.util.LogUtil;
import cn.gardario.vui.assistant.tv.VuiCallBack;
import cn.gardario.vui.assistant.tv.floatview.FloatDialogView;
import cn.gardario.vui.assistant.tv.floatview.VoiceFloatView;
import cn.gardario.vui.assistant.tv.talk.TalkServicePresenter;

import java.util.List;

import org.json.JSONObject;

/**
 * The WindowService's hands on the TV: it keeps the talk service bound, passes the commands the
 * talk service sends (ACTION_COMMAND) to the registered VuiCallBack, shows the voice overlay, and
 * opens channels and searches.
 */
public class TvActionHelper {
	/** Sent by the talk service with a session protocol under EXTRA_COMMAND. */
	public static final String ACTION_COMMAND = "cn.gardario.intent.talk.COMMAND_TO_TV";
	public static final String EXTRA_COMMAND = "command";
	/** Remote-control link state, sent by the control server with EXTRA_CONNECTED. */
	public static final String ACTION_REMOTE = "cn.gardario.intent.talk.REMOTE_STATE_TO_TV";
	public static final String EXTRA_CONNECTED = "connected";

	private static final String TAG = "TvActionHelper";

	private Context context;
	private FloatDialogView overlay;
	private boolean overlayShowing = false;
	private WindowControlListener controlListener;
	private VuiCallBack callBack;
	private TalkServicePresenter presenter;
	private BroadcastReceiver commandReceiver;

	/**
	 * overlay may be null: a VoiceFloatView is made on the first showOverlay().
	 */
	public TvActionHelper(Context context, FloatDialogView overlay) {
		this.context = context;
		this.overlay = overlay;
	}

	public void setControlListener(WindowControlListener listener) {
		controlListener = listener;
	}

	public void setCallBack(VuiCallBack callBack) {
		this.callBack = callBack;
	}

	public void start() {
		presenter = new TalkServicePresenter(context);
		presenter.bind();
		commandReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context ctx, Intent intent) {
				if (ACTION_REMOTE.equals(intent.getAction())) {
					onRemoteState(intent.getBooleanExtra(EXTRA_CONNECTED, false));
				} else {
					String cmd = intent.getStringExtra(EXTRA_COMMAND);
					JSONObject json = JsonTool.parseToJSONObject(cmd);
					// A channel switch that no page takes opens the channel in the live player.
					if (!sendCommand(cmd) && "CHANNEL_SWITCH_SHOW".equals(JsonTool.getJsonValue(json, "type", "")))
						openChannel(context, parseChannel(JsonTool.getJsonValue(JsonTool.getJSONObject(json, "data"), "channel", "")));
				}
			}
		};
		IntentFilter filter = new IntentFilter(ACTION_COMMAND);
		filter.addAction(ACTION_REMOTE);
		context.registerReceiver(commandReceiver, filter);
	}

	public void stop() {
		if (commandReceiver != null) {
			context.unregisterReceiver(commandReceiver);
			commandReceiver = null;
		}
		if (presenter != null) {
			presenter.unbind();
			presenter = null;
		}
	}

	public void release() {
		dismissOverlay();
		overlay = null;
		callBack = null;
		controlListener = null;
	}

	/**
	 * Hands a command to the app's handler; a command also restarts the service's idle timer.
	 */
	final boolean sendCommand(String cmd) {
		LogUtil.d(TAG, "sendCommand:" + cmd);
		if (controlListener != null)
			controlListener.onResetTimer();
		if (cmd == null || callBack == null)
			return false;
		try {
			return callBack.onCommand(cmd);
		} catch (RemoteException e) {
			e.printStackTrace();
			return false;
		}
	}

	final void onRemoteState(boolean connected) {
		if (controlListener == null)
			return;
		if (connected)
			controlListener.onRemoteConnected();
		else
			controlListener.onRemoteDisconnected();
	}

	public void showOverlay() {
		if (overlay == null)
			overlay = new VoiceFloatView(context);
		overlay.show();
		if (controlListener != null)
			controlListener.onCancelTimer();
		overlayShowing = true;
	}

	public void hideOverlay() {
		if (overlay != null)
			overlay.hide();
		overlayShowing = false;
	}

	public boolean isOverlayShowing() {
		return overlayShowing;
	}

	public void dismissOverlay() {
		hideOverlay();
	}

	/**
	 * Opens the app's search with the keyword.
	 */
	public static void search(Context context, String keyword) {
		Intent intent = new Intent("myvst.intent.action.SearchActivity");
		intent.putExtra("search_word", keyword);
		startActivity(context, intent);
	}

	/**
	 * Plays the named live channel.
	 */
	public static void openChannel(Context context, String channel) {
		Intent intent = new Intent("myvst.intent.action.LivePlayer");
		intent.putExtra("open_channel", channel);
		startActivity(context, intent);
	}

	/**
	 * A spoken channel name as the live player knows it: without spaces and the "频道" suffix.
	 */
	public static String parseChannel(String name) {
		if (name == null)
			return "";
		String channel = name.replace(" ", "");
		if (channel.endsWith("频道") && channel.length() > 2)
			channel = channel.substring(0, channel.length() - 2);
		return channel;
	}

	/**
	 * The name of channel number chapter from the voice_channel_names array, or "" past its end.
	 */
	public static String getChannelName(Context context, int chapter) {
		String[] names = context.getResources().getStringArray(
				com.brivelia.sport.R.array.voice_channel_names);
		return chapter >= 1 && chapter <= names.length ? names[chapter - 1] : "";
	}

	/**
	 * The activity on top of the running task, or an empty component when none is known.
	 */
	public static ComponentName getTopActivity(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List tasks = am != null ? am.getRunningTasks(1) : null;
		if (tasks != null && tasks.size() > 0) {
			ComponentName top = ((ActivityManager.RunningTaskInfo) tasks.get(0)).topActivity;
			if (top != null)
				return top;
		}
		return new ComponentName("", "");
	}

	private static void startActivity(Context context, Intent intent) {
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			LogUtil.w(TAG, "no activity for " + intent.getAction());
		}
	}
}
