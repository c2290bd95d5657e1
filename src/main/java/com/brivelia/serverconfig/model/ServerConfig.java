/*
 * Holds the parsed server configuration as a lazily built, process-wide singleton. The constructor
 * takes its JSON from the cached "serverContent" string, or from the bundled "server_config.json"
 * asset when the cache is empty, has a nonzero retCode or fails to parse. It then copies the named
 * server fields and turns every other top-level object into a ServerEndpoint keyed by its name.
 * ServerConfigCache clears the singleton after saving new content so the next getInstance rebuilds
 * it, and the loader reads version numbers and endpoints from it.
 */
package com.brivelia.serverconfig.model;

import android.content.Context;
import android.text.TextUtils;

import com.brivelia.dev.common.logging.AppUtils;
import com.brivelia.dev.common.logging.LogUtil2;
import com.brivelia.serverconfig.ServerConfigCache;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public class ServerConfig {
	/**
	 * volatile lets the double-checked locking in getInstance publish a fully built object to
	 * other threads.
	 */
	private static volatile ServerConfig instance;

	/**
	 * Top-level keys that are never placed in entries, even when their values are JSON objects.
	 */
	private static ArrayList reservedKeys = new ArrayList();

	static {
		reservedKeys.add("version_major");
		reservedKeys.add("version_conf");
		reservedKeys.add("server_update");
		reservedKeys.add("server_live");
		reservedKeys.add("server_live_play");
		reservedKeys.add("server_vod");
		reservedKeys.add("server_vod_play");
		reservedKeys.add("server_img");
		reservedKeys.add("server_my");
		reservedKeys.add("server_mylive");
		reservedKeys.add("server_glue");
		reservedKeys.add("server_bbs");
		reservedKeys.add("msg");
		reservedKeys.add("retCode");
	}

	private int versionMajor;
	private int versionConf;
	private String serverUpdate;
	private String serverLive;
	private String serverLivePlay;
	private String serverVod;
	private String serverVodPlay;
	private String serverImg;
	private String serverMy;
	private String serverMyLive;
	private String serverBbs;
	private String serverGlue;
	/**
	 * Endpoints keyed by top-level JSON name, such as "default_param", "server_conf_ext_1" or
	 * "server_up_prefix", for any such key whose value is an object.
	 */
	private HashMap entries = new HashMap();

	public static ServerConfig getInstance(Context context) {
		if (instance == null) {
			synchronized (ServerConfig.class) {
				if (instance == null)
					instance = new ServerConfig(context);
			}
		}
		return instance;
	}

	/**
	 * Passing null makes the next getInstance build a new object from current storage.
	 */
	public static void setInstance(ServerConfig serverConfig) {
		instance = serverConfig;
	}

	// Reads the cached config, falling back to the bundled asset when it is missing or invalid
	private ServerConfig(Context context) {
		LogUtil2.info("ServerConfigEntity");
		InputStream is = null;
		try {
			String json = ServerConfigCache.getServerContent(context);
			LogUtil2.info("SharedPreHelper json = " + json);
			// Cached text that is not JSON makes this check throw, which sends control to the
			// catch block and its asset read.
			if ((TextUtils.isEmpty(json))
					|| (new JSONObject(json).optInt("retCode") != 0)) {
				is = context.getApplicationContext().getResources().getAssets()
						.open("server_config.json");
				if (is == null)
					return;
				// Reads the asset in 1024-byte chunks, converting each chunk to a String before
				// appending.
				byte[] buffer = new byte[1024];
				StringBuffer stringBuffer = new StringBuffer();
				int len = 0;
				while ((len = is.read(buffer, 0, buffer.length)) != -1) {
					stringBuffer.append(new String(buffer, 0, len));
				}
				json = stringBuffer.toString();
				LogUtil2.info("getResources json = " + json);
				// An empty asset returns early, leaving the versions at 0 and the server strings
				// null.
				if (TextUtils.isEmpty(json))
					return;
			}
			JSONObject object = new JSONObject(json);
			// optInt and optString give 0 and "" for absent keys, so a config missing a field
			// still loads.
			this.versionMajor = object.optInt("version_major");
			this.versionConf = object.optInt("version_conf");
			this.serverUpdate = object.optString("server_update");
			this.serverLive = object.optString("server_live");
			this.serverLivePlay = object.optString("server_live_play");
			this.serverVod = object.optString("server_vod");
			this.serverVodPlay = object.optString("server_vod_play");
			this.serverImg = object.optString("server_img");
			this.serverMy = object.optString("server_my");
			this.serverMyLive = object.optString("server_mylive");
			this.serverBbs = object.optString("server_bbs");
			this.serverGlue = object.optString("server_glue");
			Iterator iterator = object.keys();
			while (iterator.hasNext()) {
				String key = (String) iterator.next();
				// Only object values become endpoints; a non-reserved key holding a string or
				// number is ignored.
				if (!reservedKeys.contains(key)
						&& object.opt(key) instanceof JSONObject)
					this.entries.put(key,
							new ServerEndpoint((JSONObject) object.opt(key)));
			}
		} catch (Exception e) {
			// Recovery path: closes any open stream and repeats the asset read and parse,
			// overwriting fields the failed attempt may have set; if this also fails, the error is
			// only printed.
			AppUtils.closeQuietly(is);
			try {
				is = context.getApplicationContext().getResources().getAssets()
						.open("server_config.json");
				if (is == null)
					return;
				byte[] buffer = new byte[1024];
				StringBuffer stringBuffer = new StringBuffer();
				int len = 0;
				while ((len = is.read(buffer, 0, buffer.length)) != -1) {
					stringBuffer.append(new String(buffer, 0, len));
				}
				String json = stringBuffer.toString();
				LogUtil2.info("getResources json = " + json);
				if (TextUtils.isEmpty(json))
					return;
				JSONObject object = new JSONObject(json);
				this.versionMajor = object.optInt("version_major");
				this.versionConf = object.optInt("version_conf");
				this.serverUpdate = object.optString("server_update");
				this.serverLive = object.optString("server_live");
				this.serverLivePlay = object.optString("server_live_play");
				this.serverVod = object.optString("server_vod");
				this.serverVodPlay = object.optString("server_vod_play");
				this.serverImg = object.optString("server_img");
				this.serverMy = object.optString("server_my");
				this.serverMyLive = object.optString("server_mylive");
				this.serverBbs = object.optString("server_bbs");
				this.serverGlue = object.optString("server_glue");
				Iterator iterator = object.keys();
				while (iterator.hasNext()) {
					String key = (String) iterator.next();
					if (!reservedKeys.contains(key)
							&& object.opt(key) instanceof JSONObject)
						this.entries.put(key,
								new ServerEndpoint((JSONObject) object
										.opt(key)));
				}
			} catch (Exception e1) {
				e1.printStackTrace();
			} finally {
				AppUtils.closeQuietly(is);
			}
		} finally {
			AppUtils.closeQuietly(is);
		}
	}

	public int getVersionMajor() {
		return this.versionMajor;
	}

	public int getVersionConf() {
		return this.versionConf;
	}

	public HashMap getEntries() {
		return this.entries;
	}

	public String getServerUpdate() {
		return this.serverUpdate;
	}

	public String getServerLive() {
		return this.serverLive;
	}

	public String getServerVod() {
		return this.serverVod;
	}

	public String getServerMy() {
		return this.serverMy;
	}

	public String getServerBbs() {
		return this.serverBbs;
	}

	/**
	 * Uses the url of the "server_up_prefix" endpoint when the config supplies one, otherwise a
	 * built-in default address.
	 */
	public String getUploadUrl() {
		if ((getEntries() != null)
				&& (getEntries().containsKey("server_up_prefix"))) {
			return ((ServerEndpoint) getEntries().get("server_up_prefix"))
					.getUrl();
		}
		return "http://up.vendor.example";
	}
}
