/*
 * Answers app queries for AppDataModel in two ways. search matches a name against stored labels
 * and falls back to pinyin candidates. lookup maps a function key to a system intent and returns
 * the stored apps whose labels equal the labels of the activities that handle it. Both read
 * owner.appList directly, and its iterations lock that list.
 */
package cn.gardario.proguard;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.ContactsContract;

import cn.gardario.common.DataTool;
import cn.gardario.common.util.LogUtil;
import cn.gardario.preference.PreferenceDefaults;
import cn.gardario.vui.modes.AppInfo;
import cn.gardario.vui.service.SearchProvider;

import java.util.ArrayList;
import java.util.List;

final class AppSearcher implements SearchProvider {
	final AppDataModel owner;

	AppSearcher(AppDataModel appdatamodel) {
		owner = appdatamodel;
	}

	/**
	 * A null or empty query returns an empty list. The query goes through
	 * DataTool.wordToNumberString, the conversion labels also get when read from the cache, then
	 * is matched exactly by label. Pinyin candidates are tried only when that finds nothing.
	 */
	@Override
	public ArrayList search(String s) {
		ArrayList arraylist = new ArrayList();
		if (s != null && s.length() > 0) {
			s = DataTool.wordToNumberString(s);
			arraylist = owner.findByLabel(s);
			// fall back to pinyin matching when no label matches exactly
			if (arraylist.size() <= 0 && owner.appList != null
					&& owner.appList.size() > 0 && owner.pinyinIndex != null) {
				List list = owner.pinyinIndex.match(s);
				if (list != null && list.size() > 0) {
					// A candidate is used only if its name is non-empty and its confidence is
					// strictly above PINYIN_MIN_CONFIDENCE. Each candidate's exact-label result is
					// appended, so one query can return several apps.
					for (int i = 0; i < list.size(); i++) {
						NameMatch namematch = (NameMatch) list.get(i);
						if (namematch == null || namematch.name.length() <= 0
								|| !(namematch.confidence > PreferenceDefaults.PINYIN_MIN_CONFIDENCE))
							continue;
						LogUtil.i("AppDataModel", (new StringBuilder()).append("拼音匹配到的应用名:")
								.append(namematch.name).append("...置信度为:")
								.append(namematch.confidence).toString());
						ArrayList arraylist1 = owner
								.findByLabel(namematch.name);
						if (arraylist1.size() > 0)
							arraylist.addAll(arraylist1);
					}

				}
			}
		}
		return arraylist;
	}

	/**
	 * Unknown keys and FUNC_OPEN_RADIO leave intent null and yield an empty list. Every activity
	 * that handles the intent is checked against all stored apps, so one app can be added once per
	 * matching activity.
	 */
	@Override
	public ArrayList lookup(String s) {
		PackageManager packagemanager = owner.context.getPackageManager();
		Intent intent = null;
		ArrayList arraylist = new ArrayList();
		if ("FUNC_AUDIO_CAPTURE".equals(s))
			intent = new Intent("android.provider.MediaStore.RECORD_SOUND");
		else if ("FUNC_IMAGE_CAPTURE".equals(s))
			intent = new Intent("android.media.action.IMAGE_CAPTURE");
		else if ("FUNC_IMAGE_VIEW".equals(s)) {
			intent = new Intent("android.intent.action.PICK");
			intent.setType("image/*");
		} else if ("FUNC_MUSIC_PLAY".equals(s)) {
			intent = new Intent("android.intent.action.VIEW");
			intent.setType("audio/*");
		} else if ("FUNC_OPEN_CONTACT".equals(s)) {
			intent = new Intent("android.intent.action.VIEW");
			intent.setData(ContactsContract.Contacts.CONTENT_URI);
		} else if ("FUNC_OPEN_MAIL".equals(s)) {
			intent = new Intent("android.intent.action.SENDTO");
			intent.setData(Uri.parse("mailto:"));
		} else if ("FUNC_OPEN_WEB".equals(s)) {
			intent = new Intent("android.intent.action.VIEW");
			intent.setData(Uri.parse("http://wap.baidu.com"));
		} else if ("FUNC_SETTING".equals(s))
			intent = new Intent("android.settings.SETTINGS");
		else if ("FUNC_VIDEO_CAPTURE".equals(s))
			intent = new Intent("android.media.action.VIDEO_CAPTURE");
		else if ("FUNC_OPEN_MAP".equals(s)) {
			intent = new Intent("android.intent.action.VIEW");
			intent.setData(Uri.parse("geo:0,0"));
		} else if ("FUNC_SEARCH".equals(s)) {
			intent = new Intent("android.intent.action.WEB_SEARCH");
			intent.putExtra("query", "searchString");
		} else if ("FUNC_OPEN_CALENDAR".equals(s)) {
			intent = new Intent("android.intent.action.VIEW");
			intent.setType("time/epoch");
		} else if ("FUNC_OPEN_RADIO".equals(s))
			;
		if (intent != null) {
			List list = packagemanager.queryIntentActivities(intent, 0);
			if (list != null && list.size() > 0) {
				for (int i = 0; i < list.size(); i++) {
					ResolveInfo resolveinfo = (ResolveInfo) list.get(i);
					String s1 = resolveinfo.loadLabel(packagemanager)
							.toString();
					if (owner.appList != null && owner.appList.size() > 0)
						synchronized (owner.appList) {
							for (int j = 0; j < owner.appList.size(); j++) {
								AppInfo appinfo = (AppInfo) owner.appList
										.get(j);
								// Apps with no label are skipped. For the rest, a stored "相机2" is
								// reduced to "相机" and matches an activity labelled "相机", but not
								// one labelled "相机2".
								if (appinfo.mAppLabel == null
										|| appinfo.mAppLabel.length() <= 0)
									continue;
								// Compares the label with Chinese characters only, leaving the
								// stored label as it is. The resolver label is compared unstripped.
								if (appinfo.mAppLabel
										.replaceAll("[^一-龥]", "").equals(s1))
									arraylist.add(appinfo);
							}

						}
				}

			}
		}
		return arraylist;
	}
}
