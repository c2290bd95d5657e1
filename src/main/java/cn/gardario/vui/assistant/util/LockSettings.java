package cn.gardario.vui.assistant.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether the voice assistant (the TalkService component) is switched on in this app.
 */
public class LockSettings {

	public static boolean isYunyinLocked(Context context) {
		int state = context.getPackageManager().getComponentEnabledSetting(
				new ComponentName(context,
						"cn.gardario.vui.assistant.tv.talk.TalkService"));
		return state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
	}
}
