/*
 * Routes broadcast intents, matched by their action string, to the running TalkService.
 * Connectivity changes trigger a network check. A server-alive notice sets a flag in the service's
 * preferences. Control and server actions go to the static TalkService.controlClient or
 * controlServer, and only when that object is set. Talk, TTS, grammar and protocol actions go to
 * service.instance or service.voiceAssistant, with their arguments read from the intent extras
 * under fixed keys. TalkTvControlCallback later reads the stored KEY_SERVER_ACTIVE flag to choose
 * between sending key events and calling instance methods directly.
 */
package cn.gardario.vui.assistant.tv.talk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;

import cn.gardario.common.net.Network;
import cn.gardario.common.util.LogUtil;
import cn.gardario.vui.util.ControlKey;

import java.util.ArrayList;

/**
 * Holds no state of its own beyond the service reference. Each onReceive call runs at most one
 * branch, because the actions are tested in a single else-if chain.
 */
class TalkActionReceiver extends BroadcastReceiver {
	/**
	 * Constant : ACTION_FLAG_SERVER_ACTIVE.
	 */
	private static final String ACTION_FLAG_SERVER_ACTIVE = "MSG_VIRTUAL_KEY_SERVER_ACTIVE";
	/**
	 * Virtual Key，'server是否活着'.
	 */
	private static final String KEY_SERVER_ACTIVE = "KEY_SERVER_ACTIVE";

	/**
	 * Owning service. It supplies the preferences, the talk instance and the voice assistant that
	 * the branches below call into.
	 */
	final TalkService service;

	TalkActionReceiver(TalkService service) {
		this.service = service;
	}

	/**
	 * Every test is written as constant.equals(action), so a null action matches no branch. Such
	 * an intent, like any action not listed here, is only logged and otherwise ignored.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		LogUtil.d("TalkService", "action:  " + action);
		if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
			// Connectivity changes only trigger a check of the network state with the receiving
			// context. Nothing is stored here.
			Network.checkNetworkConnected(context);
		} else if (ACTION_FLAG_SERVER_ACTIVE.equals(action)) {
			LogUtil.e("TalkService", "KEY_VIRTUAL_KEY_SERVER_ACTIVE....alive");
			// commit() writes synchronously, so the flag is persisted before onReceive returns and
			// before any later key event reads it; apply() would write in the background instead.
			service.preference.edit().putBoolean(KEY_SERVER_ACTIVE, true).commit();
		} else if ("cn.gardario.intent.action.CONTROL_START_SCANNER_TO_TV".equals(action)) { // 开启服务器扫描
			// controlClient is a static field on TalkService. While it is null, every client
			// control action is dropped without any log.
			if (TalkService.controlClient != null) {
				TalkService.controlClient.startScanner();
			}
		} else if ("cn.gardario.intent.action.CONTROL_STOP_SCANNER_TO_TV".equals(action)) { // 停止服务器扫描
			if (TalkService.controlClient != null) {
				TalkService.controlClient.stopScanner();
			}
		} else if ("cn.gardario.intent.action.CONTROL_CONNECT_TO_TV".equals(action)) { // 与指定IP连接
			if (TalkService.controlClient != null) {
				Bundle bundle = intent.getExtras();
				// An intent without extras is ignored. A bundle that lacks KEY_IP still passes a
				// null ip on to connect.
				if (null != bundle) {
					String ip = bundle.getString("KEY_IP");
					Bundle data = new Bundle();
					data.putString("KEY_IP", ip);
					TalkService.controlClient.connect(ip);
				}
			}
		} else if ("cn.gardario.intent.action.CONTROL_DISCONNECT_TO_TV".equals(action)) { // 断开连接
			if (TalkService.controlClient != null) {
				TalkService.controlClient.disconnect();
			}
		} else if ("cn.gardario.intent.action.CONTROL_START_MACHINE_TO_TV".equals(action)) {
			if (TalkService.controlClient != null) {
				TalkService.controlClient.startMachine();
			}
		} else if ("cn.gardario.intent.action.CONTROL_STOP_MACHINE_TO_TV".equals(action)) {
			if (TalkService.controlClient != null) {
				TalkService.controlClient.stopMachine();
			}
		} else if ("cn.gardario.intent.action.CONTROL_CONTROL_TO_TV".equals(action)) { // 控制
			if (TalkService.controlClient != null) {
				Bundle bundle = intent.getExtras();
				if (null != bundle) {
					// The KEY_CONTROL_TYPE extra must be a serialized ControlKey, because the
					// value is cast directly. A missing key passes null on to doControl.
					ControlKey controlType = (ControlKey) bundle.getSerializable("KEY_CONTROL_TYPE");
					TalkService.controlClient.doControl(controlType);
				}
			}
		} else if ("cn.gardario.intent.action.CONTROL_VOLUME_TO_TV".equals(action)) { // 调节音量
			LogUtil.d("TalkService", "volume : " + TalkService.controlClient);
			if (TalkService.controlClient != null) {
				Bundle bundle = intent.getExtras();
				if (null != bundle) {
					// The action type and the volume are forwarded as strings without parsing.
					// Their interpretation is left to doVolume.
					String actionType = bundle.getString("KEY_ACTION");
					String volume = bundle.getString("KEY_VOLUME");
					TalkService.controlClient.doVolume(actionType, volume);
				}
			}
		} else if ("cn.gardario.intent.action.CONTROL_CHANNEL_TO_TV".equals(action)) { // 跳台
			if (TalkService.controlClient != null) {
				Bundle bundle = intent.getExtras();
				if (null != bundle) {
					String actionType = bundle.getString("KEY_ACTION");
					// The channel value comes from KEY_PARAM, not a channel-specific key, and is
					// passed on unparsed.
					String channel = bundle.getString("KEY_PARAM");
					TalkService.controlClient.doChannel(actionType, channel);
				}
			}
		} else if ("cn.gardario.intent.action.CONTROL_SEND_DATA_TO_SERVER_TO_TV".equals(action)) { // 发送自定义数据到server
			if (TalkService.controlClient != null) {
				Bundle bundle = intent.getExtras();
				if (null != bundle) {
					String customData = bundle.getString("KEY_CUSTOM_DATA");
					Bundle data = new Bundle();
					data.putString("KEY_CUSTOM_DATA", customData);
					TalkService.controlClient.sendCustomDataToServer(customData);
				}
			}
		} else if ("cn.gardario.intent.action.CONTROL_START_CHECK_IP_TO_TV".equals(action)) { // 开始检测客户端连接情况
			if (TalkService.controlClient != null) {
				Bundle bundle = intent.getExtras();
				if (null != bundle) {
					// A missing KEY_CHECK_IPS entry yields a null list, which is passed to
					// startCheckIps as-is.
					ArrayList<String> list = bundle.getStringArrayList("KEY_CHECK_IPS");
					TalkService.controlClient.startCheckIps(list);
				}
			}
		} else if ("cn.gardario.intent.action.CONTROL_STOP_CHECK_IP_TO_TV".equals(action)) { // 停止检测客户端连接情况
			if (TalkService.controlClient != null) {
				TalkService.controlClient.stopCheckIps();
			}
		} else if ("cn.gardario.intent.action.SERVER_START_TO_TV".equals(action)) { // 开启服务器
			// Server-side actions use the static controlServer and have the same null guard as the
			// client actions.
			if (TalkService.controlServer != null) {
				TalkService.controlServer.startServer();
			}
		} else if ("cn.gardario.intent.action.SERVER_STOP_TO_TV".equals(action)) { // 停止服务器
			if (TalkService.controlServer != null) {
				TalkService.controlServer.stopServer();
			}
		} else if ("cn.gardario.intent.action.SERVER_SEND_DATA_TO_CONTROL_TO_TV".equals(action)) { // 发送自定义数据到控制端
			if (TalkService.controlServer != null) {
				Bundle bundle = intent.getExtras();
				if (null != bundle) {
					String customData = bundle.getString("KEY_CUSTOM_DATA");
					// Sends the custom string out through the control server; a missing key sends
					// null.
					TalkService.controlServer.writeText(customData);
				}
			}
		} else if ("cn.gardario.intent.talk.START_TALK_TO_TV".equals(action)) { // 开始录音
			// Unlike the control branches, the talk and protocol branches call service.instance
			// with no null check, so they need the service's instance to already exist.
			service.instance.startTalk();
		} else if ("cn.gardario.intent.talk.STOP_TALK_TO_TV".equals(action)) { // 停止录音
			service.instance.stopTalk();
		} else if ("cn.gardario.intent.talk.CANCEL_TALK_TO_TV".equals(action)) { // 取消录音
			service.instance.cancelTalk();
		} else if ("cn.gardario.intent.talk.PUT_CUSTOM_TEXT_TO_TV".equals(action)) { // 交互发送语义
			// These branches call getExtras() with no null check, so the sender must attach extras
			// with the named key.
			String text = intent.getExtras().getString("KEY_TEXT");
			service.instance.putCustomText(text);
		} else if ("cn.gardario.intent.talk.SET_PROTOCAL_TO_TV".equals(action)) { // 交互发送协议
			String protocal = intent.getExtras().getString("KEY_PROTOCAL");
			service.instance.setProtocal(protocal);
		} else if ("cn.gardario.intent.talk.PLAY_TTS_TO_TV".equals(action)) { // 播放TTS
			String text = intent.getExtras().getString("KEY_TTS");
			service.instance.playTts(text);
		} else if ("cn.gardario.intent.talk.STOP_TTS_TO_TV".equals(action)) { // 停止TTS
			service.instance.stopTts();
		} else if ("cn.gardario.intent.action.COMPILE_GRAMMER_TO_TV".equals(action)) { // 编译语法
			// commands is the grammar text to compile. support_system_command reads as false when
			// the extra is absent, because getBoolean defaults to false.
			String compileContent = intent.getExtras().getString("commands");
			boolean useSys = intent.getExtras().getBoolean("support_system_command");
			service.voiceAssistant.setCustomUserData(useSys, compileContent);
		} else if ("cn.gardario.intent.action.protocal.WAITING".equals(action)) {
			// Every protocal.* branch below does the same thing: it reads the string extra
			// "cn.gardario.intent.talk.protocal" and hands it to handleProtocal. The action itself
			// is not passed along, so handleProtocal sees only the payload. A new protocol action
			// must get its own branch here, or it is ignored.
			String protocalString = intent.getExtras().getString("cn.gardario.intent.talk.protocal");
			service.instance.handleProtocal(protocalString);
		} else if ("cn.gardario.intent.action.protocal.WEATHER_SHOW".equals(action)) { // 天气展示
			String protocalString = intent.getExtras().getString("cn.gardario.intent.talk.protocal");
			service.instance.handleProtocal(protocalString);
		} else if ("cn.gardario.intent.action.protocal.WEB_SHOW".equals(action)) { // WEB
			String protocalString = intent.getExtras().getString("cn.gardario.intent.talk.protocal");
			service.instance.handleProtocal(protocalString);
		} else if ("cn.gardario.intent.action.protocal.TRANSLATION_SHOW".equals(action)) { // 翻译
			String protocalString = intent.getExtras().getString("cn.gardario.intent.talk.protocal");
			service.instance.handleProtocal(protocalString);
		} else if ("cn.gardario.intent.action.protocal.STOCK_SHOW".equals(action)) { // 股票
			String protocalString = intent.getExtras().getString("cn.gardario.intent.talk.protocal");
			service.instance.handleProtocal(protocalString);
		} else if ("cn.gardario.intent.action.protocal.MUSIC_SHOW".equals(action)) { // 音乐
			String protocalString = intent.getExtras().getString("cn.gardario.intent.talk.protocal");
			service.instance.handleProtocal(protocalString);
		} else if ("cn.gardario.intent.action.protocal.PROG_RECOMMEND".equals(action)) { // 节目推荐
			String protocalString = intent.getExtras().getString("cn.gardario.intent.talk.protocal");
			service.instance.handleProtocal(protocalString);
		} else if ("cn.gardario.intent.action.protocal.PROG_SEARCH_RESULT".equals(action)) { // 节目搜索结果
			String protocalString = intent.getExtras().getString("cn.gardario.intent.talk.protocal");
			service.instance.handleProtocal(protocalString);
		} else if ("cn.gardario.intent.action.protocal.CHANNEL_PROG_LIST".equals(action)) { // 频道节目单
			String protocalString = intent.getExtras().getString("cn.gardario.intent.talk.protocal");
			service.instance.handleProtocal(protocalString);
		} else if ("cn.gardario.intent.action.protocal.ROUTE_SHOW".equals(action)) { // 线路推荐
			String protocalString = intent.getExtras().getString("cn.gardario.intent.talk.protocal");
			service.instance.handleProtocal(protocalString);
		} else if ("cn.gardario.intent.action.protocal.POSITION_SHOW".equals(action)) { // 定位
			String protocalString = intent.getExtras().getString("cn.gardario.intent.talk.protocal");
			service.instance.handleProtocal(protocalString);
		} else if ("cn.gardario.intent.action.protocal.TALK_SHOW".equals(action)) { // 闲聊
			String protocalString = intent.getExtras().getString("cn.gardario.intent.talk.protocal");
			service.instance.handleProtocal(protocalString);
		} else if ("cn.gardario.intent.action.protocal.ERROR_SHOW".equals(action)) { // 错误
			String protocalString = intent.getExtras().getString("cn.gardario.intent.talk.protocal");
			service.instance.handleProtocal(protocalString);
		} else if ("cn.gardario.intent.action.protocal.APP_LAUNCH".equals(action)) { // 打开软件
			String protocalString = intent.getExtras().getString("cn.gardario.intent.talk.protocal");
			service.instance.handleProtocal(protocalString);
		} else if ("cn.gardario.intent.action.protocal.APP_UNINSTALL".equals(action)) { // 卸载软件
			String protocalString = intent.getExtras().getString("cn.gardario.intent.talk.protocal");
			service.instance.handleProtocal(protocalString);
		} else if ("cn.gardario.intent.action.protocal.APP_EXIT".equals(action)) { // 退出软件
			String protocalString = intent.getExtras().getString("cn.gardario.intent.talk.protocal");
			service.instance.handleProtocal(protocalString);
		} else if ("cn.gardario.intent.action.protocal.SETTING_SHOW".equals(action)) { // 设置
			String protocalString = intent.getExtras().getString("cn.gardario.intent.talk.protocal");
			service.instance.handleProtocal(protocalString);
		} else if ("cn.gardario.intent.action.protocal.REMINDER_SHOW".equals(action)) { // 提醒设置
			String protocalString = intent.getExtras().getString("cn.gardario.intent.talk.protocal");
			service.instance.handleProtocal(protocalString);
		} else if ("cn.gardario.intent.action.protocal.REMINDER_OK".equals(action)) { // 提醒完成
			String protocalString = intent.getExtras().getString("cn.gardario.intent.talk.protocal");
			service.instance.handleProtocal(protocalString);
		} else if ("cn.gardario.intent.action.protocal.POI_SHOW".equals(action)) {
			String protocalString = intent.getExtras().getString("cn.gardario.intent.talk.protocal");
			service.instance.handleProtocal(protocalString);
		} else if ("cn.gardario.intent.action.protocal.MULTIPLE_SHOW".equals(action)) {
			String protocalString = intent.getExtras().getString("cn.gardario.intent.talk.protocal");
			service.instance.handleProtocal(protocalString);
		} else if ("cn.gardario.intent.action.protocal.UI_HANDLE_SHOW".equals(action)) {
			String protocalString = intent.getExtras().getString("cn.gardario.intent.talk.protocal");
			service.instance.handleProtocal(protocalString);
		} else if ("cn.gardario.intent.action.protocal.NOTE_SHOW".equals(action)) {
			String protocalString = intent.getExtras().getString("cn.gardario.intent.talk.protocal");
			service.instance.handleProtocal(protocalString);
		} else if ("cn.gardario.intent.action.protocal.ALARM_SHOW".equals(action)) {
			String protocalString = intent.getExtras().getString("cn.gardario.intent.talk.protocal");
			service.instance.handleProtocal(protocalString);
		} else if ("cn.gardario.intent.action.protocal.MUTIPLE_APP".equals(action)) {
			String protocalString = intent.getExtras().getString("cn.gardario.intent.talk.protocal");
			service.instance.handleProtocal(protocalString);
		} else if ("cn.gardario.intent.action.protocal.INPUT_FREETEXT_WEIBO".equals(action)) {
			String protocalString = intent.getExtras().getString("cn.gardario.intent.talk.protocal");
			service.instance.handleProtocal(protocalString);
		} else if ("cn.gardario.intent.action.protocal.CONFIRM_WEIBO".equals(action)) {
			String protocalString = intent.getExtras().getString("cn.gardario.intent.talk.protocal");
			service.instance.handleProtocal(protocalString);
		} else if ("cn.gardario.intent.action.protocal.CHANNEL_SWITCH_SHOW".equals(action)) { // 换台
			String protocalString = intent.getExtras().getString("cn.gardario.intent.talk.protocal");
			service.instance.handleProtocal(protocalString);
		} else if ("cn.gardario.intent.action.protocal.SHOP_SHOW".equals(action)
				|| "cn.gardario.intent.action.protocal.CALL_OK".equals(action)
				|| "cn.gardario.intent.action.protocal.SMS_OK".equals(action)) { // 购物, 呼叫, 短信
			String protocalString = intent.getExtras().getString("cn.gardario.intent.talk.protocal");
			service.instance.handleProtocal(protocalString);
		}
	}

}
