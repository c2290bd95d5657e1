package cn.gardario.preference;

/**
 * Answers and prompts the sessions speak, the keys of their output JSON, and the domain keys
 * ("domain" or "domain,code") of each capability. {0}, {1} are filled by DataTool.formatString.
 */
public class PreferenceKeys {
	// output keys
	public static final String KEY_DOMAIN = "domain";
	public static final String KEY_TYPE = "type";
	public static final String KEY_ORIGIN_TYPE = "originType";
	public static final String KEY_ORIGIN_CODE = "originCode";
	public static final String KEY_ERROR_CODE = "error_code";
	public static final String ERROR_CODE_KEY = "error_code";
	public static final String FALLBACK_KEY = "fallback";
	public static final String ACTION_KEY = "action";
	public static final String KEY_CONTACT_HELP = "help";
	public static final String WAITING_TYPE = "WAITING";
	public static final String SMS_ACTION = "SMS_SEND";
	public static final String READ_ACTION = "SMS_READ";
	public static final String CANCELLED_ACTION = "CANCEL";
	public static final String NO_CONTACT_ACTION = "NO_CONTACT";
	public static final String CONTACT_NOT_FOUND = "CONTACT_NOT_FOUND";
	public static final String NUMBER_NOT_FOUND = "NUMBER_NOT_FOUND";
	public static final String CURRENT_LOCATION = "CURRENT_LOCATION";
	public static final String REMINDER_CONFIRM = "要设置这个提醒吗？";
	public static final String REMINDER_DONE = "提醒已设置";

	// answers and prompts
	public static String ANSWER_HELP = "您可以说：今天天气怎么样、打开应用、换到中央五台";
	public static String ANSWER_CANCEL = "已取消";
	public static String CANCELLED = "已取消";
	public static String CANCEL_ANSWER = "已取消";
	public static String CANCEL_PROMPT = "已取消发送";
	public static String CANCELLED_ANSWER = "已取消给{0}的操作";
	public static String ANSWER_CHOOSE_CONTACT = "找到多个联系人，请选择";
	public static String ANSWER_CONTACT_ADDED = "已添加联系人";
	public static String ANSWER_CONTACT_NUMBERS = "{0}有{1}个号码，请选择";
	public static String ANSWER_INPUT_CONTACT = "请说出联系人姓名";
	public static String ANSWER_INVALID_CHOICE = "选择无效，请重新选择";
	public static String ANSWER_NO_NUMBER = "{0}没有电话号码";
	public static String BILLBOARD_ANSWER = "为您播放排行榜歌曲";
	public static String CALL_OK_ANSWER = "正在呼叫{0}";
	public static String CHOICE_PROMPT = "请选择";
	public static String CONFIRM_CALL_ANSWER = "确定呼叫吗？";
	public static String CONFIRM_PROMPT = "确定发送吗？";
	public static String CONTACT_INPUT_PROMPT = "请说出联系人姓名";
	public static String CONTACT_LIST_ANSWER = "找到多个联系人，请选择";
	public static String CONTACT_NOT_FOUND_HELP = "没有找到这个联系人";
	public static String CONTACT_NO_NUMBER_HELP = "这个联系人没有号码";
	public static String CONTENT_AGAIN_PROMPT = "请重新说出短信内容";
	public static String CONTENT_PROMPT = "请说出短信内容";
	public static String DEFAULT_ANSWER = "好的";
	public static String DOMAIN_MISMATCH_ANSWER = "当前场景不支持这个请求";
	public static String ERROR_ANSWER = "出错了，请再说一遍";
	public static String FREETEXT_PROMPT = "请说出内容";
	public static String HAND_INPUT_SEND_ANSWER = "已发送";
	public static String INPUT_CONTACT_ANSWER = "请说出联系人姓名";
	public static String KEY_SEND_ANSWER = "已发送";
	public static String LOCAL_DOMAIN_ANSWER = "好的";
	public static String LOCATING_HINT = "正在定位";
	public static String LOCATION_ERROR_TEXT = "定位失败，请稍后再试";
	public static String MUSIC_FOUND_ANSWER = "为您播放";
	public static String MUSIC_NOT_FOUND_ANSWER = "没有找到这首歌";
	public static String NO_CONTACT_ANSWER = "没有找到{0}";
	public static String NO_LOCATION_ANSWER = "暂时无法获取您的位置";
	public static String NO_RESULT_ANSWER = "暂时没有查询到相关数据";
	public static String NUMBER_LIST_ANSWER = "找到多个号码，请选择";
	public static String RANDOM_MUSIC_ANSWER = "为您随便播放一首";
	public static String READ_DONE_PROMPT = "短信读完了";
	public static String REMINDER_CANCEL_ANSWER = "已取消提醒";
	public static String REMINDER_CONFIRM_ANSWER = "要设置这个提醒吗？";
	public static String REMINDER_SAVED_ANSWER = "提醒已设置";
	public static String RESTART_CONFIRM = "确定要重启吗？";
	public static String ROUTE_MULTIPLE_FROM = "找到多个出发地，请选择";
	public static String ROUTE_WAITING = "正在为您规划路线";
	public static String SELECT_CONTACT_PROMPT = "请选择联系人";
	public static String SELECT_NUMBER_PROMPT = "请选择号码";
	public static String SELECT_OUT_OF_RANGE = "没有这一项，请重新选择";
	public static String SETTING_UNSUPPORTED = "暂不支持这个设置";
	public static String SHOPPING_RESULT = "为您搜索商品：";
	public static String SHUTDOWN_CONFIRM = "确定要关机吗？";
	public static String SMS_SENT_PROMPT = "短信已发送";
	public static String STOCK_ERROR_ANSWER = "暂时查不到这只股票";
	public static String TALK_ANSWER = "我没听清，请再说一遍";
	public static String TV_NO_RESULT_ANSWER = "没有找到相关节目";
	public static String UNKNOWN_ANSWER = "我还不会这个，换个说法试试";
	public static String WAITING_ANSWER = "请稍候";
	public static String WEATHER_ERROR_TEXT = "天气查询失败，请稍后再试";
	public static String defaultErrorMessage = "出错了，请稍后再试";
	public static String locationFailedMessage = "定位失败，请说出城市名";
	public static String tripCityNullMessage = "请说出出发城市";
	public static String waitingPrompt = "请稍候";
	public static String weiboCancelAnswer = "已取消发微博";
	public static String weiboConfirmAnswer = "确定发布这条微博吗？";
	public static String weiboContentAnswer = "请说出微博内容";
	public static String weiboInputPromptAnswer = "请说出要发的内容";

	/** "SINGLE" dispatches the first of several domains; "MUTIPLE" asks which one. */
	public static String multiDomainMode = "SINGLE";
	/** Last located city and the one the trip session starts from. */
	public static String cachedCity = "";
	public static String currentCity = "";

	// capability domains
	public static String contactDomain1 = "cn.gardario.call";
	public static String contactDomain2 = "cn.gardario.sms";
	public static String contactDomain3 = "cn.gardario.contact";
	public static String contactDomain4 = "cn.gardario.call,CALL";
	public static String contactDomain5 = "cn.gardario.sms,SMS_SEND";
	public static String contactDomain6 = "cn.gardario.contact,CONTACT_SEARCH";
	public static String locationDomain1 = "cn.gardario.map";
	public static String locationDomain2 = "cn.gardario.map,POSITION";
	public static String locationDomain3 = "cn.gardario.map,ROUTE";
	public static String locationDomain4 = "cn.gardario.localsearch";
	public static String locationDomain5 = "cn.gardario.localsearch,NEARBY";
	public static String locationDomain6 = "cn.gardario.localsearch,SEARCH";
	public static String locationDomain7 = "cn.gardario.train";
	public static String locationDomain8 = "cn.gardario.train,QUERY";
	public static String locationDomain9 = "cn.gardario.flight";
	public static String locationDomain10 = "cn.gardario.flight,QUERY";
	public static String locationDomain11 = "cn.gardario.hotel";
	public static String locationDomain12 = "cn.gardario.hotel,QUERY";
	public static String locationDomain13 = "cn.gardario.weather,LOCATION";
	public static String locationWeatherDomain = "cn.gardario.weather";
	public static String appDomain1 = "cn.gardario.appmgr";
	public static String appDomain2 = "cn.gardario.appmgr,APP_LAUNCH";
	public static String appDomain3 = "cn.gardario.appmgr,APP_UNINSTALL";
	public static String weatherDomain = "cn.gardario.weather";
	public static String stockDomain = "cn.gardario.stock";
	public static String memoDomain1 = "cn.gardario.note";
	public static String memoDomain2 = "cn.gardario.reminder";
	public static String memoDomain3 = "cn.gardario.alarm";

	public static void init() {
	}

	/**
	 * The local protocol a list sends back when its i-th item (0-based) is picked.
	 */
	public static String selectCommand(int i) {
		return "{\"service\":\"DOMAIN_LOCAL\" , \"select\":\"" + (i + 1) + "\"}";
	}

	public static String getSelectAction(int i) {
		return selectCommand(i);
	}
}
