/*
 * Receives push service callbacks and turns them into app broadcasts. After a successful
 * registration it stores the device token in preferences and starts key binding; after a failed
 * one it registers again. Each text message is parsed as JSON. A "compage" field sets the target
 * package, which is kept across messages. A "type" field picks a named action. Without "type", the
 * message becomes a control intent whose extras depend on which of state, url, pos, volume or key
 * is present. The resulting intent is sent only to the target package.
 */
package com.brivelia.xgpushlib;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import org.json.JSONObject;

public class PushMessageReceiver extends XGPushBaseReceiver {
	private static final String TAG = "TPushReceiver(XGPushBaseReceiver)";

	/**
	 * Target package for outgoing broadcasts: null until a message carries compage, then kept for
	 * later messages handled by this receiver instance.
	 */
	private String serverPackage = null;

	
	@Override
	public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message) {
		if (context == null || message == null) {
			return;
		}
		String text = null;
		if (errorCode == 0) {
			text = message + "注册成功";
			String deviceToken = message.getToken();
			String pkg = context.getPackageName();
			Log.d(TAG, "设备Token： " + deviceToken);
			Log.d(TAG, "开始绑定设备： " + deviceToken + " / pkg:" + pkg);
			// The token is stored under user_id before binding, so it is saved even when
			// bindPushKey returns early.
			PushConfig.getPrefs(context).edit().putString("user_id", deviceToken).commit();
			PushBinder.bindPushKey(context, deviceToken, pkg);
		} else {
			text = message + "注册失败，错误码：" + errorCode;
			// A failed registration immediately starts a new registration with the application
			// context.
			XGPushManager.registerPush(context.getApplicationContext());
		}
		Log.d(TAG, text);
	}

	@Override
	public void onUnregisterResult(Context context, int errorCode) {
		if (context == null) {
			return;
		}
		String text = null;
		if (errorCode == 0) {
			text = "反注册成功";
		} else {
			text = "反注册失败s" + errorCode;
		}
		Log.d(TAG, text);
	}

	@Override
	public void onSetTagResult(Context context, int errorCode, String tagName) {

	}

	@Override
	public void onDeleteTagResult(Context context, int errorCode, String tagName) {

	}

	@Override
	public void onTextMessage(Context context, XGPushTextMessage message) {
		// A payload that is not valid JSON throws JSONException, which is caught below, so nothing
		// is sent.
		String text = message.getContent();
		Log.d(TAG, text);
		try {
			JSONObject obj = new JSONObject(text);
			Intent intent = null;
			if (obj.has("compage")) {
				serverPackage = obj.getString("compage");
				Log.d(TAG, "server pkg=" + serverPackage);
			}
			 // A type value that matches no branch leaves intent null, so the message is dropped.
			 if (obj.has("type")) {
				String type = obj.getString("type");
				if("apkdown".equals(type)){
					intent = new Intent("com.brivelia.action.PUSH.DOWNLOADAPK").
							putExtra("message", text);
				}else if("update".equals(type)) {
					intent = new Intent("com.brivelia.action.PUSH.UPDATE").
							putExtra("message", text);
				}else if("config".equals(type)) {
					intent = new Intent("com.brivelia.action.PUSH.CONFIG").
							putExtra("message", text);
				}else if("home".equals(type)) {
					intent = new Intent("com.brivelia.action.PUSH.HOME").
							putExtra("message", text);
				}else if("liveplay".equals(type)){
					intent = new Intent("com.brivelia.action.PUSH.LIVEPLAY").
							putExtra("message", text);
				}else if("videoplay".equals(type)){
					intent = new Intent("com.brivelia.action.PUSH.VIDEOPLAY").
							putExtra("message", text);
				}else if("login".equals(type)){
					intent = new Intent("com.brivelia.action.PUSH.LOGIN").
							putExtra("message", text);
				} else if ("popupscreen".equals(type)) {
					// getString throws when tag is absent, so a popupscreen message without a tag
					// sends nothing.
					String tag = obj.getString("tag");
					intent = new Intent("com.brivelia.action.Push.PopupScreen")
							.putExtra("message", text);
				} else if ("chatbin".equals(type)) {
					// For chatbin, the extra holds only the fromUser value, saved first under
					// key_weixin, not the full message.
					String weixinKey = obj.getString("fromUser");
					PushConfig.saveWeixinKey(context, weixinKey);
					intent = new Intent(
							"com.brivelia.action.Push.PopupScreen.WEIXIN.CHANGED")
							.putExtra("message", weixinKey);
				}else if("wxlogin".equals(type)){
					intent = new Intent(
							"com.brivelia.action.WEIXIN.LOGIN")
							.putExtra("message", text);
				}
				
			} else {
				// Without a type, the intent starts as the per-app control action, and only the
				// first field found among state, url, pos, volume and key is applied.
				intent = new Intent(PushConfig.getControlAction(context));
				if (obj.has("state")) {				
					intent.putExtra("push_state", obj.getInt("state"));
				} else if (obj.has("url")) {

					// A url switches the action to the app's push action and attaches the
					// in-memory key, which is null if no key has been set in this process.
					intent.setAction(PushConfig.getPushAction(context));
					intent.putExtra("push_xg_key", PushConfig.getPushKey());
					
					intent.putExtra("push_url", obj.getString("url"));
					if (obj.has("title")) {
						intent.putExtra("push_title", obj.getString("title"));
					}
					if (obj.has("ptype")) {
						// push_live is true only when ptype equals "live".
						intent.putExtra("push_live", "live".equals(obj.getString("ptype")));
					}
					if (obj.has("vid")) {
						intent.putExtra("push_vid", obj.getString("vid"));
					}
				} else if (obj.has("pos")) {
					intent.putExtra("push_pos", obj.getInt("pos"));
				} else if (obj.has("volume")) {
					intent.putExtra("push_volume", obj.getInt("volume"));
					// A volume message must also carry mute, or getBoolean throws and nothing is
					// sent.
					intent.putExtra("push_mute", obj.getBoolean("mute"));
				} else if(obj.has("key")){
					Log.d(TAG, "save bind key on sp");
					String key = obj.getString("key");
					PushConfig.setPushKey(key);
					// Saves the key under the same preference name as savePushKey, so a later
					// bindPushKey finds it and skips the server request.
					PushConfig.getPrefs(context).edit().putString("push_xg_key", PushConfig.getPushKey()).commit();
					Log.d(TAG, "send bind key by broadcast");
        			// The BINDKEY intent replaces the control intent built above, so the key
        			// message is sent as BINDKEY instead.
        			intent = new Intent("com.brivelia.action.PUSH.BINDKEY").putExtra("push_xg_key", PushConfig.getPushKey());
				}
			}
			if (intent == null) {
				return;
			}
			// Both the pkg extra and the target package come from serverPackage; a null package
			// leaves the broadcast unlimited to any single package.
			intent.putExtra("pkg", serverPackage);
			intent.setPackage(this.serverPackage);
			// Unlike the bind path, this is an ordinary broadcast, not a sticky one.
			context.sendBroadcast(intent);
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onNotifactionClickedResult(Context context, XGPushClickedResult message) {
	}

	@Override
	public void onNotifactionShowedResult(Context context, XGPushShowedResult message) {
	}
}
