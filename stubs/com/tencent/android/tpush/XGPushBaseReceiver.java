// Stand-in for Tencent XG push's base receiver, which can't be had. It turns the broadcasts that
// the host sends into its callbacks: ACTION_PUSH_MESSAGE (extra "content") is a text message, and
// ACTION_FEEDBACK (extras "type" = register/unregister/settag/deltag/clicked/showed, "errorCode",
// "token", "tag") is a result.
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class XGPushBaseReceiver extends BroadcastReceiver {
	public static final String ACTION_PUSH_MESSAGE = "com.tencent.android.tpush.action.PUSH_MESSAGE";
	public static final String ACTION_FEEDBACK = "com.tencent.android.tpush.action.FEEDBACK";

	@Override
	public final void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (ACTION_PUSH_MESSAGE.equals(action)) {
			onTextMessage(context, new XGPushTextMessage(intent.getStringExtra("content")));
		} else if (ACTION_FEEDBACK.equals(action)) {
			String type = intent.getStringExtra("type");
			int errorCode = intent.getIntExtra("errorCode", 0);
			String tag = intent.getStringExtra("tag");
			if ("register".equals(type)) {
				onRegisterResult(context, errorCode, new XGPushRegisterResult(intent.getStringExtra("token")));
			} else if ("unregister".equals(type)) {
				onUnregisterResult(context, errorCode);
			} else if ("settag".equals(type)) {
				onSetTagResult(context, errorCode, tag);
			} else if ("deltag".equals(type)) {
				onDeleteTagResult(context, errorCode, tag);
			} else if ("clicked".equals(type)) {
				onNotifactionClickedResult(context, new XGPushClickedResult(intent.getStringExtra("content")));
			} else if ("showed".equals(type)) {
				onNotifactionShowedResult(context, new XGPushShowedResult(intent.getStringExtra("content")));
			}
		}
	}

	public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message);

	public abstract void onUnregisterResult(Context context, int errorCode);

	public abstract void onSetTagResult(Context context, int errorCode, String tagName);

	public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

	public abstract void onTextMessage(Context context, XGPushTextMessage message);

	public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult message);

	public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult message);
}
