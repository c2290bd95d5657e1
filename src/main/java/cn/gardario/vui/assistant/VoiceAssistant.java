/*
 * Facade that wires a recognizer, a session center and a data-model center together for the host
 * app. The constructor loads session.mg from assets, creates the recognizer with its callback, and
 * hands the session center's capability map to the data center. init() starts the recognizer and
 * data modules and gives the session center its provider callbacks. Protocols enter through
 * setProtocal, which updates the input type, notifies the host listener and passes them to the
 * session center with the current network state. initDone collects the two ready bits, and once
 * both are set it notifies the host and uploads any pending user data.
 */
package cn.gardario.vui.assistant;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import cn.gardario.common.JsonTool;
import cn.gardario.common.net.Network;
import cn.gardario.common.util.LogUtil;
import cn.gardario.preference.PrivatePreference;
import cn.gardario.proguard.DataModelCenter;
import cn.gardario.proguard.ProtocolListener2;
import cn.gardario.proguard.RecognizerCallback;
import cn.gardario.proguard.RecognizerTalk;
import cn.gardario.proguard.SessionCenter;
import cn.gardario.vui.callback.LocationCallback;
import cn.gardario.vui.callback.PoiGpsSearchCallback;
import cn.gardario.vui.callback.PoiKeySearchCallback;
import cn.gardario.vui.callback.SearchByKeyCallback;
import cn.gardario.vui.service.ActionProvider;
import cn.gardario.vui.service.BaseService;
import cn.gardario.vui.service.ContactProvider;
import cn.gardario.vui.service.DialogProvider;
import cn.gardario.vui.service.LocationProvider;
import cn.gardario.vui.service.MemoIdProvider;
import cn.gardario.vui.service.ReminderProvider;
import cn.gardario.vui.service.SearchProvider;
import cn.gardario.vui.service.StateListener;
import cn.gardario.vui.service.WeatherProvider;
import cn.gardario.vui.modes.LocationInfo;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VoiceAssistant {
	public static final String TAG = "VoiceAssistant";

	/**
	 * 上传用户数据
	 */
	private static final int SET_USER_DATA = 0;
	/**
	 * 识别器初始化完成
	 */
	private static final int INIT_RECOGNIZERTLAK_DONE = 1;
	/**
	 * 数据管理中心初始化完成
	 */
	private static final int INIT_DATAMODEL_DONE = 1 << 1;
	/**
	 * 语音助手初始化完成
	 */
	private static final int INIT_ALL_DONE = INIT_RECOGNIZERTLAK_DONE
			| INIT_DATAMODEL_DONE;

	/**
	 * 通用后退协议
	 */
	public static final String BACK_PROTOCAL = "{\"service\":\"DOMAIN_KEY\",\"key\":\"back\"}";

	/**
	 * 云端网络模式
	 */
	public static final String NET_MODE_ONLINE_ONLY = "ONLINE_ONLY";
	/**
	 * 仅本地识别模式
	 */
	public static final String NET_MODE_OFFLINE_ONLY = "OFFLINE_ONLY";
	/**
	 * 默认网络模式
	 */
	public static final String NET_MODE_DEFAULT = "DEFAULT";
	/**
	 * 仅WIFI网络下的云端识别
	 */
	public static final String NET_MODE_WIFI_ONLINE_ONLY = "WIFI_ONLINE_ONLY";

	/**
	 * Package-visible; created in the constructor and started in init().
	 */
	DataModelCenter mDataModelCenter = null;
	private SessionCenter mSessionCenter = null;
	/**
	 * Read directly by SessionListenerImpl and UserDataTask; created in the constructor and not
	 * reassigned anywhere in this class.
	 */
	RecognizerTalk mRecognizerTalk = null;

	private Context mContext = null;

	/**
	 * Input type passed to the recognizer by start and putCustomText; setRecognizerType changes it
	 * from a protocol's type field, and it begins as TYPE_COMMAND.
	 */
	String mRecognizerType = "TYPE_COMMAND";
	/**
	 * Host listener; may be null, and every call site that uses it checks for null first.
	 */
	IVoiceAssistantListener mVoiceAssistantListener = null;

	/**
	 * Location module taken from the data center in init(); while it is null, start sends no
	 * coordinates.
	 */
	private LocationProvider mLocationOperate = null;

	/**
	 * Bit set of INIT_RECOGNIZERTLAK_DONE (1) and INIT_DATAMODEL_DONE (2); it equals INIT_ALL_DONE
	 * (3) only after both have been reported.
	 */
	private int mInitMark = 0;
	/**
	 * User data waiting for upload; setUserData sends it only when it is non-null and
	 * initialisation is complete.
	 */
	HashMap mUserData = null;

	/**
	 * Set by SessionListenerImpl just before it cancels recognition on an error protocol.
	 */
	boolean isCanceling = false;

	/**
	 * Scene name and its parameter are stored by the setters and sent to the recognizer at each
	 * start(); both begin empty.
	 */
	String mScene = "";
	String mSceneparam = "";
	private Handler mHandler;

	/**
	 * Last service name accepted by setCurrentSessionValue, kept in full before any short-form
	 * mapping.
	 */
	private String mCurrentSessionType;

	/**
	 * While false, setCurrentSessionValue ignores its argument; setIndependentSession also
	 * forwards it to the session center.
	 */
	private boolean mIndependentSessionFlag;

	public VoiceAssistant(Context context) {
		mContext = context;
		PrivatePreference.init(context);
		PrivatePreference.setValue("nlu_version", "2.0");
		mDataModelCenter = new DataModelCenter();
		// mSessionListener is a field initialiser, and those run before the constructor body, so
		// the session center receives a built listener here.
		mSessionCenter = new SessionCenter(mSessionListener);
		// A missing or unreadable session.mg is only logged, and construction carries on.
		try {
			// 从assets中读取会话配置
			mSessionCenter.loadDomainConfig(mContext.getAssets().open(
					"session.mg"));
		} catch (IOException e) {
			e.printStackTrace();
		}
		LogUtil.i(TAG, "VoiceAssistant Recognizer startTime:"+getNowTime());
		mRecognizerTalk = new RecognizerTalk(mContext);
		// mRecognizerTalkListener is also built by a field initialiser, so it is non-null here.
		mRecognizerTalk.setCallback(mRecognizerTalkListener);
		LogUtil.i(TAG, "VoiceAssistant Recognizer endTime:"+getNowTime());
		// Reads the session center's capability map, so it runs after the config load above.
		getSupportedModule();
		// setUserData posts to this handler, so it has to exist before initDone can reach
		// setUserData.
		initHandler();
	}

	/**
	 * 接收JsonArray 返回以分号连接的字符串
	 */
	private String getFormatString(JSONArray formatArr) {
		String result = "";
		if (formatArr != null) {
			int length = formatArr.length();
			for (int i = 0; i < length; i++) {
				try {
					// The separator goes before every element except the first, so ["a","b","c"]
					// gives "a;b;c", while an empty or null array gives "".
					if (i != 0)
						result += ";";
					result += formatArr.getString(i);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}

	/**
	 * 接收JSONArray 返回解析后构建的HashMap数据
	 */
	private HashMap getGrammerData(JSONArray jsonArr) {
		LogUtil.d(TAG, "getGrammerData:data " + jsonArr);
		HashMap map = new HashMap();
		if (jsonArr != null) {
			int length = jsonArr.length();
			for (int i = 0; i < length; i++) {
				try {
					JSONObject object = jsonArr.getJSONObject(i);
					// getString and getJSONArray throw when their key is missing, so such entries
					// end in the catch below and are skipped, just like entries with an empty
					// operator or command.
					String operator = object.getString("operator");
					String operands = null;
					JSONArray command = object.getJSONArray("command");
					if (TextUtils.isEmpty(operator) || command == null
							|| command.length() == 0) {
						LogUtil.e(TAG, "JSON object:" + object
								+ " operator or command empty!");
						continue;
					}
					if (object.has("operands"))
						operands = object.getString("operands");

					if (operands == null)
						operands = "";
					// Key is operator;operands and value is the joined commands:
					// {operator:"open",operands:"app",command:["x","y"]} maps "open;app" to "x;y",
					// and without operands the key is "open;". A later entry with the same key
					// overwrites an earlier one.
					map.put(operator + ";" + operands, getFormatString(command));

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		} else {
			LogUtil.e(TAG, "Param jsonArr  null!");
		}
		LogUtil.d(TAG, map.toString());
		return map;
	}
	/**
	 * Wall-clock time as HH:mm:ss.SSS, used only in the timing log lines.
	 */
	private String getNowTime(){
		Date date = new Date();
		SimpleDateFormat dateformat = new SimpleDateFormat(
				"HH:mm:ss.SSS");
		return dateformat.format(date);
	}

	private void getSupportedModule() {
		if (mDataModelCenter != null) {
			LogUtil.i(TAG, "getSupportedModule");
			HashMap supportedModuleMap = new HashMap();
			if (mSessionCenter != null) {
				synchronized (supportedModuleMap) {
					supportedModuleMap = mSessionCenter.getCapabilityMap();
					LogUtil.i(TAG, "SupportedModule map size = "
							+ supportedModuleMap.size());

					// Logs every capability entry; keys are cast to String, so a key of any other
					// type would throw ClassCastException.
					Set entries = supportedModuleMap.entrySet();
					Map.Entry ent;
					Iterator iter = entries.iterator();
					while (iter.hasNext()) {
						ent = (Map.Entry) iter.next();
						LogUtil.i(TAG, "key=" + (String) ent.getKey()
								+ "--value=" + ent.getValue());
					}

					if (supportedModuleMap != null
							&& supportedModuleMap.size() > 0) {
						// Only a non-empty capability map is passed to the data center; an empty
						// one is not applied.
						mDataModelCenter.applyPreferences(supportedModuleMap);
					}
				}
			}
		}
	}

	/**
	 * 初始化完成
	 * 
	 * @param initFlag
	 *            初始化标志
	 */
	final void initDone(int initFlag) {
		// Reports are OR-ed in, so their order does not matter: 2 then 1 gives 0|2|1 = 3 =
		// INIT_ALL_DONE. A report that arrives after the mark is already 3 fires the listener and
		// the upload again.
		mInitMark = mInitMark | initFlag;
		if (mInitMark == INIT_ALL_DONE) {
			if (mVoiceAssistantListener != null)
				mVoiceAssistantListener.onInitDone();
			// 上传用户数据
			setUserData();
		}
	}

	/**
	 * 私有消息接收处理对象
	 */
	private void initHandler() {
		// The handler receives this assistant; setUserData posts SET_USER_DATA (0) to it.
		mHandler = new UserDataHandler(this);
	}

	/**
	 * Like the three listeners below, this is built by a field initialiser that holds a reference
	 * to this assistant, so it exists before the constructor body uses it.
	 */
	private ProtocolListener2 mSessionListener = new SessionListenerImpl(this);

	private RecognizerCallback mRecognizerTalkListener = new TalkCallback(this);

	private StateListener mDataModelCenterListener = new DataModelCallback(
			this);

	private IDataControl mDataControl = new DataControlImpl(this);

	private String mRecognizerTalk(){
		Date date = new Date();
		SimpleDateFormat dateformat = new SimpleDateFormat(
				"HH:mm:ss.SSS");
		return dateformat.format(date);
	}

	/**
	 * 设置输入类型
	 * 
	 * @param protocal
	 */
	final void setRecognizerType(String protocal) {
		// A null parse result or a missing type key leaves the current type unchanged. Otherwise
		// the trimmed type maps by prefix: " INPUT_CONTACT_NAME" gives TYPE_CONTACT, "CONFIRM_YES"
		// gives TYPE_CONFIRM and "SHOW" falls back to TYPE_COMMAND.
		JSONObject jsonObject = JsonTool.parseToJSONObject(protocal);
		if (jsonObject != null && jsonObject.has("type")) {
			String type = JsonTool.getJsonValue(jsonObject, "type", "");
			if (type == null)
				type = "";
			else
				type = type.trim();
			if (type.startsWith("INPUT_CONTACT"))
				mRecognizerType = "TYPE_CONTACT";
			else if (type.startsWith("INPUT_APP"))
				mRecognizerType = "TYPE_APP";
			else if (type.startsWith("INPUT_FREETEXT"))
				mRecognizerType = "TYPE_FREETEXT";
			else if (type.startsWith("CONFIRM"))
				mRecognizerType = "TYPE_CONFIRM";
			else
				mRecognizerType = "TYPE_COMMAND";
		}
	}

	/**
	 * 上传用户数据
	 */
	final void setUserData() {
		LogUtil.d(TAG, "setUserData");
		// Does nothing before both init bits are set; initDone calls this again once they are, so
		// data stored earlier is sent then. The upload itself runs from the handler, not here.
		if (mUserData != null && mInitMark == INIT_ALL_DONE) {
			mHandler.sendEmptyMessage(SET_USER_DATA);
		}

	}

	/**
	 * 取消识别操作，包括本地和在线识别都可停止
	 */
	public void cancel() {
		// Unlike the error path in SessionListenerImpl, this does not set isCanceling.
		if (mSessionCenter != null)
			mSessionCenter.reset();
		if (mRecognizerTalk != null)
			mRecognizerTalk.cancel();
	}

	public Object getControlOperate() {
		return mRecognizerTalk != null ? mRecognizerTalk.getControlOperator()
				: null;
	}
	/**
	 * 获取外部数据操作控制接口对象
	 */
	public IDataControl getDataControl() {
		return mDataControl;
	}

	/**
	 * 获取本地数据模块（APP、CONTACT...），初始化前为null
	 */
	public BaseService getDataModule(String tag) {
		return mDataModelCenter != null ? mDataModelCenter.getModule(tag) : null;
	}

	public Object getNewChannelOperate() {
		return mRecognizerTalk != null ? mRecognizerTalk
				.getNewChannelOperator() : null;
	}

	public Object getOperate(String vuiType) {
		return mRecognizerTalk != null ? mRecognizerTalk
				.getOperatorByName(vuiType) : null;
	}

	public Object getServerOperate() {
		return mRecognizerTalk != null ? mRecognizerTalk.getServerOperator()
				: null;
	}

	/**
	 * 获得语音助手支持的语义列表
	 * 
	 * @param isOnline
	 *            是否在线
	 */
	public ArrayList getSupportList(boolean isOnline) {
		return mSessionCenter != null ? isOnline ? mSessionCenter
				.getOnlineDomains() : mSessionCenter.getOfflineDomains() : null;
	}

	/**
	 * 语音识别语种
	 */
	public String getType() {
		// Returns an empty string rather than null when there is no recognizer.
		return mRecognizerTalk != null ? mRecognizerTalk.getVuiType() : "";
	}

	/**
	 * 获得唤醒引擎操作控制接口对象
	 */
	public Object getWakeupOperate() {
		return mRecognizerTalk != null ? mRecognizerTalk.getWakeupOperator()
				: null;
	}
	
	/**
	 * 初始化VoiceAssistant
	 */
	public void init() {
		LogUtil.i(TAG, "VoiceAssistant SessionCenter startTime:"+getNowTime());
		// The data center gets its callback before initComponents and start, so its listener is in
		// place before it begins.
		mRecognizerTalk.init();
		mDataModelCenter.setCallback(mDataModelCenterListener);
		mDataModelCenter.initComponents(mContext);
		LogUtil.i(TAG, "VoiceAssistant DataModelCenter startTime:"+getNowTime());
		mDataModelCenter.start();
		LogUtil.i(TAG, "VoiceAssistant DataModelCenter endTime:"+getNowTime());
		// Each module is cast to the provider type the matching setter expects; a module of
		// another type would throw ClassCastException here.
		mSessionCenter.setContactCallback((ContactProvider) mDataModelCenter.getModuleInfo("CONTACT"));
		mSessionCenter.setAppCallback((SearchProvider) mDataModelCenter.getModuleInfo("APP"));
		mSessionCenter.setReplyCallback((MemoIdProvider) mDataModelCenter.getModuleInfo("MEMO"));
		mSessionCenter.setLocationCallback((LocationProvider) mDataModelCenter.getModuleInfo("LOCATION"));
		mSessionCenter.setMusicCallback((ReminderProvider) mDataModelCenter.getModuleInfo("MUSIC"));
		mSessionCenter.setSearchCallback((WeatherProvider) mDataModelCenter.getModuleInfo("POI"));
		mSessionCenter.setStockCallback((ActionProvider) mDataModelCenter.getModuleInfo("STOCK"));
		mSessionCenter.setWeatherCallback((DialogProvider) mDataModelCenter.getModuleInfo("WEATHER"));
		LogUtil.i(TAG, "VoiceAssistant SessionCenter endTime:"+getNowTime());
		// Stored for start(), which asks it for a location only when no default city is saved.
		mLocationOperate = (LocationProvider) mDataModelCenter.getModuleInfo("LOCATION");
	}
	/**
	 * 初始化Domian
	 */
	public void initIndependentSession(){
		
	}

	/**
	 * activity的start通知操作
	 */
	public void onStart() {
		if (mDataModelCenter != null)
			mDataModelCenter.resume();
	}
	/**
	 * activity的stop通知操作
	 */
	public void onStop() {
		if (mDataModelCenter != null)
			mDataModelCenter.pause();

	}

	/**
	 * 提交识别后文本，进行解析
	 */
	public void putCustomText(String objects) {
		// Text is parsed with the current input type, so after a CONFIRM protocol it is sent as
		// TYPE_CONFIRM.
		if (mRecognizerTalk != null)
			mRecognizerTalk.putCustomText(mRecognizerType, objects);
	}

	/**
	 * 释放
	 */
	public void release() {
		if (mRecognizerTalk != null)
			mRecognizerTalk.release();
		if (mDataModelCenter != null)
			mDataModelCenter.release();
	}

	/**
	 * 为独立domain设置当前语义
	 */
	public void setCurrentSessionValue(String object){
		// Ignored unless independent-session mode is on. The session center receives the full
		// service name, while the recognizer gets a short form: "cn.gardario.sms" becomes
		// "sms", and unlisted names pass through unchanged.
		if (mIndependentSessionFlag){
			mCurrentSessionType = object;
			mSessionCenter.setCurrentService(mCurrentSessionType);
			if ("cn.gardario.websearch".equals(object) || "cn.gardario.website".equals(object)){
				object = "webbrowser";
			}else if ("cn.gardario.call".equals(object)){
				object = "call";
			}else if ("cn.gardario.sms".equals(object)){
				object = "sms";
			}else if ("cn.gardario.contact".equals(object)){
				object = "contact";
			}
			mRecognizerTalk.setRecognizerScreenParam(object);
		}
	}
	/**
	 * 设置自定义语法数据
	 * 
	 * @param sync
	 *            是否支持系统命令
	 * @param jsonArr
	 *            JSONArray格式的字符串
	 */
	public void setCustomUserData(boolean sync, String jsonArr) {
		LogUtil.i(TAG, "setCustomUserData :supportSystemCommand: " + sync);
		// Malformed JSON is only logged and nothing is sent; a valid array goes through
		// getGrammerData, which drops entries it cannot read.
		try {
			JSONArray jsonArray = new JSONArray(jsonArr);
			mRecognizerTalk.setCustomData(sync, getGrammerData(jsonArray));
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 设置是否开启远场模式
	 * 
	 * @param far
	 *            true进入远场模式 false进入近场模式
	 */
	public void setFarFeild(boolean far) {
		if (mRecognizerTalk != null)
			mRecognizerTalk.setRecognizerPaused(far);
	}

	/**
	 * 配置独立domain环境下的语义选择
	 * @param independentSessionFlag ：true为独立domain语义选择；false为融合语义选择
	 */
	public void setIndependentSession(boolean independentSessionFlag){
		// Kept here as well because setCurrentSessionValue checks this field without asking the
		// session center.
		mIndependentSessionFlag = independentSessionFlag;
		mSessionCenter.setIndependentSession(mIndependentSessionFlag);
	}
	/**
	 * 设置语音助手内部语音识别语种
	 */
	public void setLanguage(String language) {
		LogUtil.d(TAG, "setLanguage= " + language);
		if (mRecognizerTalk != null)
			mRecognizerTalk.setRecognizerScreen(language);
	}

	/**
	 * 设置VoiceAssistantListener
	 */
	public void setListener(IVoiceAssistantListener voiceAssistantListener) {
		mVoiceAssistantListener = voiceAssistantListener;
	}

	/**
	 * 地址获取回调接口
	 */
	public void setLocationGPSListener(LocationCallback listener) {
		if (mDataModelCenter != null && listener != null)
			mDataModelCenter.setLocationSource(listener);
	}

	/**
	 * 地址模糊匹配回调接口
	 */
	public void setLocationSearchByKeyListener(SearchByKeyCallback listener) {
		if (mDataModelCenter != null && listener != null)
			mDataModelCenter.setLocationHelper(listener);
	}

	/**
	 * 设置网络环境
	 */
	public void setNetMode(String netmode) {
		LogUtil.d(TAG, "setNetMode= " + netmode + " mRecognizerTalk = "
				+ mRecognizerTalk);
		// Null or empty modes are ignored. The NET_MODE_ constants are the listed values, but any
		// other non-empty string is passed on unchecked.
		if (mRecognizerTalk != null && !TextUtils.isEmpty(netmode))
			mRecognizerTalk.setOffLineMode(netmode);
	}

	/**
	 * 设置电话相关信息
	 */
	public void setPhoneInfo(String key, String params) {
		mRecognizerTalk.updateGrammarModel(key, params);
	}

	/**
	 * 基于经纬度，关键字查询周边地址信息接口
	 */
	public void setPoiSearchByGPSListener(PoiGpsSearchCallback listener) {
		if (mDataModelCenter != null && listener != null)
			mDataModelCenter.setPoiSource(listener);
	}

	/**
	 * 基于地址，关键字，区域查询信息接口
	 */
	public void setPoiSearchByKeyListener(PoiKeySearchCallback listener) {
		if (mDataModelCenter != null && listener != null)
			mDataModelCenter.setPoiHelper(listener);
	}

	/**
	 * 设置优先语义
	 */
	public void setPrioritySessionValue(String object){
		mRecognizerTalk.setRecognizerScreenParam(object);
	}

	/**
	 * 设置Protocol到VoiceAssistant
	 * 
	 * @param response
	 *            protocol json格式数据
	 */
	public void setProtocal(String response) {
		// The input type is updated before the session center handles the protocol, and network
		// availability is sampled fresh on each call.
		setRecognizerType(response);
		if (mVoiceAssistantListener != null)
			mVoiceAssistantListener.onProtocal(response);

		boolean hasNet = Network.hasNetWorkConnect();
		mSessionCenter.handleProtocol(response, hasNet);
	}
	
	/**
	 * 设置是否开启录音功能
	 */
	public void setRecodingEnable(boolean sync) {
		// Inverted: sync=true enables recording by clearing the recognizer's disabled flag.
		if (mRecognizerTalk != null)
			mRecognizerTalk.setRecordingDisabled(!sync);
	}

	/**
	 * 设置录音超时时间
	 */
	public void setRecordingTimeout(int timeout) {
		if (mRecognizerTalk != null)
			mRecognizerTalk.setTalkTimeout(timeout);
	}

	/**
	 * 场景名
	 */
	public void setScenario(String scenario) {
		// Stored only; it takes effect at the next start().
		mScene = scenario;
	}

	/**
	 * 场景参数
	 */
	public void setScenarioparam(String scenarioparam) {
		mSceneparam = scenarioparam;
	}

	/**
	 * 设置是否开启VAD
	 */
	public void setVadEnable(boolean sync) {
		// The VAD switch is applied through the recognizer's wakeup setting.
		if (mRecognizerTalk != null)
			mRecognizerTalk.setWakeupEnabled(sync);
	}

	/**
	 * 设置VAD超时时间
	 */
	public void setVadTimeout(int timeout) {
		// timeout is passed as the first audio parameter, with a fixed 1000 as the second.
		if (mRecognizerTalk != null)
			mRecognizerTalk.setAudioParams(timeout, 1000);
	}

	/**
	 * 通过此接口设置音频数据流
	 */
	public void setVoiceBuffer(byte[] buffer) {
		if (mRecognizerTalk != null)
			mRecognizerTalk.feedAudio(buffer);
	}

	/**
	 * 开启一轮会话
	 */
	public void start() {
		// location and longa stay empty unless no default city is saved and a location module
		// exists. In that case they take the latitude, longitude and city from the module, so an
		// empty default_city with a fix at 31.2,121.5 sends "31.2", "121.5" and that fix's city. A
		// null fix leaves all three as they were read.
		String location = "";
		String longa = "";
		String city = PrivatePreference.getValue("default_city", "");
		LogUtil.d(TAG, "default_city == " + city);
		if ((city == null || city.equals("")) && mLocationOperate != null) {
			LocationInfo locationinfo = mLocationOperate.getLocation();
			if (locationinfo != null) {
				if (city == null || city.equals("")) {
					location = String.valueOf(locationinfo.getLatitude());
					longa = String.valueOf(locationinfo.getLongitude());
					city = locationinfo.getCity();
				}
			}

		}
		LogUtil.d(TAG, "mScren:" + mScene + ":mScrenparam:" + mSceneparam);
		// Scene and parameter are sent again on every start, so setScenario changes apply from the
		// next turn.
		mRecognizerTalk.setScreenName(mScene);
		mRecognizerTalk.setScreenParam(mSceneparam);
		// Starts with the input type set by the most recent protocol.
		mRecognizerTalk.startTalkWithLocation(mRecognizerType, location, longa,
				city);
	}

	/**
	 * 结束一轮会话
	 */
	public void stop() {
		mRecognizerTalk.stopTalk();
	}
}
