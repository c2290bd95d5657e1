/*
 * Resolves a channel string for the installed package by checking a static cache, then the default
 * SharedPreferences, then the entry names inside the APK file. getChannel drives the lookup. A
 * value found in the APK is saved together with the current version code, and the saved copy is
 * accepted only while that code still matches, so an upgraded APK is read again once. Failures
 * give empty strings, and the caller's default is returned only when every source is empty.
 */
package com.brivelia.dev.common.logging;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelUtil {

	/**
	 * Process-wide cache. It stays empty until a non-empty channel is found, and after that
	 * getChannel returns it without reading anything else.
	 */
	private static String channel;

	private static String getChannelFromSharedPreference(Context context) {
		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(context);
		int old_code = -1;
		String old_channel = "";
		int new_code = getVersionCode(context);
		if (new_code != -1) {
			old_code = preferences.getInt("vstchannel_version", -1);
			// A missing stored version (-1), or a different one, means the saved channel belongs
			// to another build. The empty result then sends getChannel on to the APK.
			if (old_code == -1 || new_code != old_code)
				// update apk 时会在 apk 里面读取新的渠道码 并写入文本中 所以在使用时 与 之前的渠道码版本 做对比
				return "";
			old_channel = preferences.getString("vstchannel", "");
			return old_channel;
		}
		return "";
	}

	/**
	 * 获取渠道，依次从缓存、SharedPreferences 和 apk 中读取
	 *
	 * @param ctx
	 * @param defaultChannel 读取不到渠道时返回的值
	 * @return
	 */
	public static String getChannel(Context ctx, String defaultChannel){
		if(!TextUtils.isEmpty(channel)){
			return channel;
		}
		channel = getChannelFromSharedPreference(ctx);
		if(!TextUtils.isEmpty(channel)){
			return channel;
		}
		// Reached when preferences hold nothing usable. An empty result here leaves the cache
		// empty, so the next call repeats the whole lookup.
		channel = readChannelFromApk(ctx, "vstchannel");
		if(!TextUtils.isEmpty(channel)){
			saveChannel(ctx, channel);
			return channel;
		}
		return defaultChannel;
	}

	private static int getVersionCode(Context context) {
		int version = -1;
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			return info.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return version;
	}

	/**
	 * 从 apk 中读取渠道
	 *
	 * @param context
	 * @param channelMetaInfoPrefix
	 * @return
	 */
	private static String readChannelFromApk(Context context,
										String channelMetaInfoPrefix) {
		String channel = "";

		ApplicationInfo appinfo = context.getApplicationInfo();
		String sourceDir = appinfo.sourceDir;
		String key = "META-INF/" + channelMetaInfoPrefix;
		ZipFile zipfile = null;
		try {
			zipfile = new ZipFile(sourceDir);
			Enumeration<?> entries = zipfile.entries();
			while (entries.hasMoreElements()) {
				ZipEntry entry = ((ZipEntry) entries.nextElement());
				String entryName = entry.getName();
				if (entryName.startsWith(key)) {
					channel = entryName;
					break;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (zipfile != null) {
				try {
					zipfile.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// The channel is everything after the first underscore in the first matching entry name,
		// so "META-INF/vstchannel_abc_1" gives "abc_1". A name without an underscore, or no match
		// at all, gives an empty string.
		String[] split = channel.split("_");
		if (split != null && split.length >= 2) {
			return channel.substring(split[0].length() + 1);
		} else {
			return "";
		}

	}

	private static void saveChannel(Context context, String channel) {
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context)
				.edit();
		editor.putString("vstchannel", channel);
		editor.putInt("vstchannel_version", getVersionCode(context));
		editor.commit();
	}
}
