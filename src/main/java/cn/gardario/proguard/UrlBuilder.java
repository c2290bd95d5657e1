package cn.gardario.proguard;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class UrlBuilder {
    private static final SimpleDateFormat timestampFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    private String appId = "";
    private String appKey;
    private String baseUrl = "";
    private String channel = "";
    private String clientVersion = "";
    private String deviceToken = "";
    private String mac = "";
    private String nonce = "";
    private String scenario = "";
    private String scenarioParam = "";
    private String secret = "";
    private String sessionId;
    private String signature;
    private String tag = "";
    private String userId = "";
    public static final int[] defaultBaseUrlV1 = new int[]{-105, -119, -121, -119, -67, -58, -60, -125, -125, -136, -67, -127, -130, -145, -140, -136, -132, -136, -83, -138, -151, -101, -101, -95, -105, -101};
    public static final int[] defaultBaseUrlV2 = new int[]{-105, -119, -121, -119, -67, -58, -60, -130, -116, -65, -125, -128, -143, -138, -134, -130, -134, -81, -136, -149};

    public UrlBuilder(String appId, String userId, String secret) {
        this.appId = appId;
        this.userId = userId;
        this.secret = secret;
    }

    public static String decode(int[] array) {
        char[] charArray = new char[array.length];
        for (int i = 0; i < array.length; i++) {
            charArray[i] = (char) (~array[i] - (i + i));
        }
        return new String(charArray);
    }

    public String requestTalk(String apiVersion, String params, String result, String hotword, String slot) {
        return buildUrl("iss.getTalk", apiVersion, params, result, hotword, slot);
    }

    private String buildUrlV1(String method, String apiVersion, String params, String result, String hotword, String slot) {
        if (this.baseUrl == null || this.baseUrl.equals("")) {
            this.baseUrl = decode(defaultBaseUrlV1);
        }
        this.tag = hotword;
        this.channel = slot;
        return LegacyUrlBuilder.build(this.baseUrl + "/service/iss", this.appId, this.userId, method, this.secret, this.tag, this.channel, apiVersion, params, result, this.clientVersion);
    }

    private String buildUrlV2(String method, String apiVersion, String params, String result, String hotword, String slot) {
        if (this.baseUrl == null || this.baseUrl.equals("")) {
            this.baseUrl = decode(defaultBaseUrlV2);
        }
        this.tag = hotword;
        this.channel = slot;
        String timestamp = timestampFormat.format(new Date(System.currentTimeMillis()));
        Log.d("URLBuilder", "mMac:" + this.mac + ":mScenario:" + this.scenario + ":mScenarioparam:" + this.scenarioParam);
        return SignedUrlBuilder.build(this.baseUrl + "/service/iss", this.appId, this.userId, method, this.secret, this.tag, this.channel, apiVersion, params, result, this.nonce, timestamp, this.clientVersion, this.sessionId, this.appKey, this.signature, this.deviceToken, this.mac, this.scenario, this.scenarioParam);
    }

    public String buildUrl(String method, String apiVersion, String params, String result, String hotword, String slot) {
        if ("1.0".equals(apiVersion)) {
            return buildUrlV1(method, "1.0", params, result, hotword, slot);
        }
        return buildUrlV2(method, "2.0", params, result, hotword, slot);
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setCredentials(String appKey, String signature) {
        this.signature = signature;
        this.appKey = appKey;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setMac(String macAddress) {
        this.mac = macAddress;
    }

    public void setScenario(String scenario) {
        this.scenario = scenario;
    }

    public void setScenarioParam(String scenarioParam) {
        this.scenarioParam = scenarioParam;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
