/*
 * Collects hardware and system identifiers and turns them into a URL query string with a derived
 * check token. It also manages two values kept in the "extra" preferences: a random install id
 * created once, and a vuid obtained from a server. getOrRegisterVuid either gives a stored vuid
 * straight to the callback or hands the install id and version data to DeviceRegisterTask on the
 * TaskExecutor pool; that task calls buildQueryString and stores the vuid it receives. Each
 * identifier getter returns an empty string instead of null.
 */
package com.brivelia.dev.common.logging;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Base64;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.UUID;

/** 设备标识 获取类 **/
public class DeviceInfo2 {

	/** 获取序列号 **/
	public static String getSerial() {

		// Returns empty rather than null because buildQueryString passes the value straight to
		// URLEncoder.encode.
		return Build.SERIAL == null ? "" : Build.SERIAL;
	}

	/** 获取设备ID **/
	public static String getDeviceId2(Context context) {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String deviceId = tm.getDeviceId();
		return deviceId == null ? "" : deviceId;
	}

	/** 获取安卓ID **/
	public static String getAndroidId(Context context) {
		String androidID = Settings.Secure.getString(
				context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return androidID == null ? "" : androidID;
	}

	/** 获取wlan0_mac **/
	public static String getWlanMac() {
		// Reads the interface address file by running cat in a child process, and the first line,
		// trimmed, is the result. Any IOException leaves the empty default. The process is
		// destroyed in finally whether or not the read succeeded.
		String wlan0_mac = "";
		Process process = null;
		try {
			String path = "/sys/class/net/wlan0/address";
			String cmd = "cat " + path;
			process = Runtime.getRuntime().exec(cmd);
			InputStreamReader reader = new InputStreamReader(process.getInputStream());
			LineNumberReader lnr = new LineNumberReader(reader);
			// 只读取第一行
			String line = lnr.readLine();
			if(line != null){
				wlan0_mac = line.trim();
			}
			lnr.close();

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (process != null) {
				process.destroy();
			}
		}
		return wlan0_mac;
	}

	/** 获取eth0_mac **/
	public static String getEthMac() {
		// Same procedure as getWlanMac for eth0. A device without that interface produces no
		// output line and yields an empty string.
		String eth0_mac = "";
		Process process = null;
		try {
			String path = "/sys/class/net/eth0/address";
			String cmd = "cat " + path;
			process = Runtime.getRuntime().exec(cmd);
			InputStreamReader reader = new InputStreamReader(process.getInputStream());
			LineNumberReader lnr = new LineNumberReader(reader);
			// 只读取第一行
			String line = lnr.readLine();
			if(line != null){
				eth0_mac = line.trim();
			}
			lnr.close();

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (process != null) {
				process.destroy();
			}
		}
		return eth0_mac;
	}

	/** 生成 uuid **/
	private static String generateUuid() {
		return UUID.randomUUID().toString();
	}

	/** 设备标识 拼装类 **/
	static String buildQueryString(Context context) {
		// Each value is URL-encoded on its own as UTF-8 and replaced by an empty string if
		// encoding fails, so every key below gets a value. The encoded values, not the raw ones,
		// also feed buildValidToken.
		StringBuilder sb = new StringBuilder();
		String device_id = getDeviceId2(context);
		try {
			device_id = URLEncoder.encode(device_id, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			device_id = "";
		}
		String android_id = getAndroidId(context);
		try {
			android_id = URLEncoder.encode(android_id, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			android_id = "";
		}
		String serial = getSerial();
		try {
			serial = URLEncoder.encode(serial, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			serial = "";
		}
		String wlan0_mac = getWlanMac();
		try {
			wlan0_mac = URLEncoder.encode(wlan0_mac, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			wlan0_mac = "";
		}
		String eth0_mac = getEthMac();
		try {
			eth0_mac = URLEncoder.encode(eth0_mac, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			eth0_mac = "";
		}
		String build_model = Build.MODEL;
		try {
			build_model = URLEncoder.encode(build_model, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			build_model = "";
		}
		String build_cpu_abi = Build.CPU_ABI;
		try {
			build_cpu_abi = URLEncoder.encode(build_cpu_abi, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			build_cpu_abi = "";
		}
		String build_board = Build.BOARD;
		try {
			build_board = URLEncoder.encode(build_board, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			build_board = "";
		}
		// Parameters are appended in a fixed order with the valid token last, as
		// device_id=...&android_id=...&...&build_board=...&valid=<token>. DeviceRegisterTask
		// appends more parameters after this string.
		String VALIDKEY = "device_id",ANDROIDID = "android_id",SERIAL = "serial_number"
				,WLAN0 = "wlan0_mac",ETH0 = "eth0_mac",BuildModel = "build_model"
				,BuildCpuAbi = "build_CPU_ABI",BuildBoard = "build_board";
		sb.append(VALIDKEY).append("=").append(device_id);
		sb.append("&").append(ANDROIDID).append("=").append(android_id);
		sb.append("&").append(SERIAL).append("=").append(serial);
		sb.append("&").append(WLAN0).append("=").append(wlan0_mac);
		sb.append("&").append(ETH0).append("=").append(eth0_mac);
		sb.append("&").append(BuildModel).append("=").append(build_model);
		sb.append("&").append(BuildCpuAbi).append("=").append(build_cpu_abi);
		sb.append("&").append(BuildBoard).append("=").append(build_board);
		sb.append("&").append("valid").append("=").append(
				buildValidToken(device_id, android_id, serial, wlan0_mac,
						eth0_mac, build_model, build_cpu_abi, build_board ));
		return sb.toString();
	}

	/** 构建 有效 标识 方法 **/
	private static String buildValidToken(String device_id, String android_id,
			String serial, String wlan0_mac, String eth0_mac,
			String build_model, String build_cpu_abi, String build_board) {
		// Takes the first and last character of each of the eight values in parameter order, or
		// "00" for an empty one, and Base64-encodes the 16-character result without line breaks.
		// For example, an empty device_id gives "00", a model encoded as "Box+X" gives "BX", and a
		// one-character value contributes that character twice.
		StringBuffer sb = new StringBuffer();

		sb.append(
				device_id == null || device_id.length() == 0 ? "00"
						: (device_id.substring(0, 1) + device_id.substring(
								device_id.length() - 1, device_id.length())))
				.append(android_id == null || android_id.length() == 0 ? "00"
						: (android_id.substring(0, 1) + android_id.substring(
								android_id.length() - 1, android_id.length())))
				.append(serial == null || serial.length() == 0 ? "00" : (serial
						.substring(0, 1) + serial.substring(
						serial.length() - 1, serial.length())))
				.append(wlan0_mac == null || wlan0_mac.length() == 0 ? "00"
						: (wlan0_mac.substring(0, 1) + wlan0_mac.substring(
								wlan0_mac.length() - 1, wlan0_mac.length())))
				.append(eth0_mac == null || eth0_mac.length() == 0 ? "00"
						: (eth0_mac.substring(0, 1) + eth0_mac.substring(
								eth0_mac.length() - 1, eth0_mac.length())))
				.append(build_model == null || build_model.length() == 0 ? "00"
						: (build_model.substring(0, 1) + build_model.substring(
								build_model.length() - 1, build_model.length())))
				.append(build_cpu_abi == null || build_cpu_abi.length() == 0 ? "00"
						: (build_cpu_abi.substring(0, 1) + build_cpu_abi.substring(
								build_cpu_abi.length() - 1, build_cpu_abi.length())))
				.append(build_board == null || build_board.length() == 0 ? "00"
						: (build_board.substring(0, 1) + build_board.substring(
							build_board.length() - 1, build_board.length())));

		// The input is ASCII after URL encoding, so the default charset used by getBytes does not
		// change the bytes.
		return Base64.encodeToString(sb.toString().getBytes(),
				Base64.NO_WRAP);
	}

	/**
	 * Returns a random UUID kept under "install_id". The first call creates and commits it, so
	 * later calls, including after a restart, return the same value until the preferences are
	 * cleared.
	 */
	private static String getInstallId(Context context) {
		SharedPreferences sharedPreferences = AppUtils.getPreferences(
				context, "extra");
		String installId = sharedPreferences.getString("install_id", null);
		if (installId == null) {
			installId = generateUuid();
			sharedPreferences.edit().putString("install_id", installId)
					.commit();
		}
		return installId;
	}

	/**
	 * Synchronized on the class together with getVuid. When a vuid is stored, the callback runs at
	 * once on the calling thread; otherwise the request runs on a pool thread and the callback
	 * fires from there. The lock covers only the lookup and the hand-off, while the task stores
	 * the vuid later, so each call made while a request is still running starts another request.
	 */
	public static synchronized void getOrRegisterVuid(Context context, String versionName,
			int versionCode, String channel, RegisterCallback callback) {
		// 直接从 sharedPreferences 里面获取
		String vuid = getVuid(context);
		// 缓存中存在有效的 vuid
		if (vuid != null) {
			if (callback != null) {
				callback.onSuccess(vuid);
			}
		}
		// 缓存中不存在 vuid，要向服务器请求 vuid
		else {

			String installId = getInstallId(context);
			TaskExecutor.execute(new DeviceRegisterTask(context, installId,
					versionName, versionCode, channel, callback));
		}
	}

	/**
	 * Returns null, not an empty string, until a registration response has been stored.
	 * getOrRegisterVuid relies on that null to decide whether to register.
	 */
	public static synchronized String getVuid(Context context) {
		SharedPreferences sharedPreferences = AppUtils.getPreferences(
				context, "extra");
		return sharedPreferences.getString("vuid", null);
	}

}
