package cn.gardario.preference;

/**
 * What this assistant is and how its engine, control socket, wake-up, update and activation are
 * set up.
 */
public class VuiConfig {
	/** A TV assistant on the TV side of the remote control. */
	public static String appType = "vui_tv_assistant";
	public static String vuiType = "VUI_TYPE_SERVER";
	public static String vuiStatus = "VUI_STATUS_REAL";
	public static String vendor = "gardario";
	public static String netMode = "DEFAULT";
	public static String protocolVersion = "2.0";
	/** What a talk with no usable result turns into. */
	public static String defaultProtocal = "[{\"service\":\"DOMAIN_ERROR\",\"code\":\"\",\"text\":\"\"}]";

	/** Hidden engine settings; their values are not in this source. */
	public static int[] encodedAppKey = new int[0];
	public static int[] encodedSecretKey = new int[0];
	public static int[] encodedServerHost = new int[0];
	public static int[] encodedServerPort = new int[0];
	public static int[] encodedOption = null;
	public static String serverDomain = null;

	public static String dataDir = "$DATA/GardaRio/";
	public static String commonDataDir = "$DATA/GardaRio/common/";
	public static String commonDataFile = "common.dat";
	public static String resumeFileName = "grammar_resume.mg";
	public static String grammarPath = "";
	public static String settingAssetFile = "";
	public static String settingDataPath = "";
	public static String modelSuffix = "dat";
	public static String updateDir = "$DATA/GardaRio/update/";

	public static String serverHost = "";
	public static int socketPort = 9300;
	public static int connectTimeout = 5000;
	public static int heartbeatInterval = 5000;
	public static int retryInterval = 3000;
	public static int maxConnections = 5;

	public static String wakeupSwitch = "OFF";
	public static String wakeupOption = "";
	public static String wakeupWords = "";
	public static String wakeupModel = "";
	public static String fullVoiceType = "FULL_VOICE_OFF";
	public static String newChannelSwitch = "OFF";
	public static String netUserDataSwitch = "OFF";
	public static int netUserDataLimit = 100;

	public static String updateSwitch = "OFF";
	public static String activateSwitch = "ON";
	public static int activateLimitDays = 30;
	/** The trial's last day: the earliest date, so that no day is within the trial. */
	public static String activateLimitDate = "0001-01-01";

	/**
	 * Resolves the folders against the app's files folder (PrivatePreference.init first).
	 */
	public static void load() {
		dataDir = PrivatePreference.transPath(dataDir);
		commonDataDir = PrivatePreference.transPath(commonDataDir);
		updateDir = PrivatePreference.transPath(updateDir);
	}
}
