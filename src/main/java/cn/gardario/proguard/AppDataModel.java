/*
 * Keeps an in-memory list of launcher apps and a pinyin index over their labels. It fills the list
 * from a database cache or from the PackageManager, writes it back, and answers label searches
 * through AppSearcher. start() loads cached rows and then launches a background resync; with no
 * cache it does a first full load via the init wizard or an AsyncTask, then saves from a separate
 * thread. loadInstalledApps appends into syncAppList, which is then published as appList, and the
 * loading paths rebuild the pinyin index after publishing. Saving hands this object to
 * databaseCenter as a task; execute2 is the method that receives the writable helper.
 */
package cn.gardario.proguard;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;

import cn.gardario.common.DataTool;
import cn.gardario.common.PinyinConverter;
import cn.gardario.common.util.LogUtil;
import cn.gardario.common.wizard.InitWizardCenter;
import cn.gardario.vui.database.DatabaseOperateCenter;
import cn.gardario.vui.database.DatabaseTask;
import cn.gardario.vui.database.ReadableDatabaseHelper;
import cn.gardario.vui.database.WritableDatabaseHelper;
import cn.gardario.vui.modes.AppInfo;
import cn.gardario.vui.service.DialogService;
import cn.gardario.vui.service.SearchProvider;
import cn.gardario.vui.service.ServiceHandle;
import cn.gardario.vui.service.StateListener;
import cn.gardario.vui.util.MathUtil;

import java.util.ArrayList;
import java.util.List;

public class AppDataModel implements DatabaseTask, DialogService {
	Context context = null;
	private DatabaseOperateCenter databaseCenter = null;
	/**
	 * Activated when start() begins and deactivated at the end of every buildPinyinIndex call,
	 * whether or not anything was indexed.
	 */
	private StateListener progressCallback = null;
	private Thread initThread = null;
	private Thread syncThread = null;
	/**
	 * Iterations lock on this list object. After initApps or saveApps it refers to the same list
	 * as syncAppList.
	 */
	ArrayList appList = new ArrayList();
	/**
	 * Staging list that loadInstalledApps only appends to, so callers clear it before each load.
	 */
	ArrayList syncAppList = new ArrayList();
	/**
	 * Replaced by buildPinyinIndex on each build; stays null until the first build with a
	 * non-empty appList, and AppSearcher skips its pinyin fallback while it is null.
	 */
	PinyinMatcher pinyinIndex = null;
	private SearchProvider searchHelper = new AppSearcher(this);

	/**
	 * Returns at most one app, because the loop stops at the first hit. Each stored label is
	 * stripped to CJK ideographs, ASCII letters and digits, then compared case-insensitively only
	 * when its length equals the query's. For example, label "QQ 音乐" becomes "QQ音乐" and matches
	 * the query "qq音乐". The query itself is not stripped, so a query containing spaces never
	 * matches.
	 */
	ArrayList findByLabel(String s) {
		ArrayList arraylist = new ArrayList();
		ArrayList arraylist1 = new ArrayList();
		if (appList != null && appList.size() > 0)
			synchronized (appList) {
				for (int i = 0; i < appList.size(); i++) {
					AppInfo appinfo = (AppInfo) appList.get(i);
					if (appinfo.mAppLabel != null
							&& appinfo.mAppLabel.length() > 0) {
						LogUtil.i("AppDataModel", "before handle "
								+ appinfo.mAppLabel);
						// Writes the stripped label back into the AppInfo, so later getItems,
						// lookup and index builds see the stripped form.
						appinfo.mAppLabel = appinfo.mAppLabel.replaceAll(
								"[^一-龥a-zA-Z0-9]", "");
						int j = appinfo.mAppLabel.length();
						int l = s.length();
						if (j == l) {
							// case-insensitive comparison of label and query
							StringBuilder stringbuilder = new StringBuilder();
							StringBuilder stringbuilder1 = new StringBuilder();
							for (int i1 = 0; i1 < l; i1++) {
								char c = appinfo.mAppLabel.charAt(i1);
								char c1 = s.charAt(i1);
								if (Character.isLowerCase(c))
									c = Character.toUpperCase(c);
								stringbuilder.append(c);
								if (Character.isLowerCase(c1))
									c1 = Character.toUpperCase(c1);
								stringbuilder1.append(c1);
							}

							if (stringbuilder.toString().equals(
									stringbuilder1.toString())) {
								arraylist.add(appinfo);
								break;
							}
						}
					}
				}

			}
		if ((arraylist == null || arraylist.size() <= 0)
				&& arraylist1 != null && arraylist1.size() > 0)
			return arraylist1;
		else
			return arraylist;
	}

	/**
	 * Replaces pinyinIndex with a new matcher holding one label-to-pinyin entry per app; a null
	 * pinyin is indexed as an empty string.
	 */
	private void buildPinyinIndex() {
		LogUtil.d("AppDataModel", "onDataDone");
		if (appList != null && appList.size() > 0) {
			LogUtil.d("AppDataModel",
					"init PinyinMatcher data size:" + appList.size());
			pinyinIndex = new PinyinMatcher();
			if (appList != null && appList.size() > 0)
				synchronized (appList) {
					for (int i = 0; i < appList.size(); i++) {
						AppInfo appinfo = (AppInfo) appList.get(i);
						String s = appinfo.mAppLabelPinyin;
						if (s == null)
							s = "";
						// strip tone digits from the pinyin
						String s1 = s.replaceAll("([a-zA-Z]+)[0-4]", "$1");
						// Indexes the label against the toneless pinyin; for example, "wei1xin4"
						// becomes "weixin".
						pinyinIndex.add(appinfo.mAppLabel, s1);
					}

				}
		}
		if (progressCallback != null)
			progressCallback.deactivate();
	}

	/**
	 * Runs on the caller's thread (the wizard operation or the AsyncTask). It reloads from the
	 * PackageManager, publishes and indexes the result, then starts a save thread.
	 */
	final void initApps() {
		LogUtil.d("AppDataModel", "initSycApps");
		// Both are cleared because loadInstalledApps only appends; after the first run they are
		// the same list.
		syncAppList.clear();
		appList.clear();
		loadInstalledApps();
		// From here both fields refer to one list, so a later clear of syncAppList also empties
		// appList.
		appList = syncAppList;
		buildPinyinIndex();
		// A save thread that is still alive is not restarted, so only one runs at a time.
		if (initThread == null || !initThread.isAlive()) {
			initThread = new Thread(new SaveAppsRunnable(this));
			initThread.setPriority(10);
			initThread.setName("AppDataModel_init");
			initThread.start();
		}
	}

	/**
	 * Starts a SyncAppsRunnable thread at maximum priority unless the previous one is still alive,
	 * so repeated start or stop calls do not stack resyncs.
	 */
	private void startSyncThread() {
		LogUtil.d("AppDataModel", "SycApps");
		if (syncThread == null || !syncThread.isAlive()) {
			syncThread = new Thread(new SyncAppsRunnable(this));
			syncThread.setPriority(10);
			syncThread.setName("AppDataModel");
			syncThread.start();
		}
	}

	/**
	 * Adds one AppInfo per launcher activity to syncAppList without clearing it. The pinyin is the
	 * first spelling PinyinConverter returns, or an empty string when it returns null. Logs the
	 * elapsed milliseconds.
	 */
	final void loadInstalledApps() {
		long l = System.currentTimeMillis();
		PackageManager packagemanager = context.getPackageManager();
		Intent intent = new Intent("android.intent.action.MAIN");
		intent.addCategory("android.intent.category.LAUNCHER");
		List list = packagemanager.queryIntentActivities(intent, 0);
		if (list != null && list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				ResolveInfo resolveinfo = (ResolveInfo) list.get(i);
				String s = resolveinfo.loadLabel(packagemanager).toString();
				String as[] = PinyinConverter.getWordSpell1(s);
				AppInfo appinfo = new AppInfo(s, as != null ? as[0] : "",
						resolveinfo.activityInfo.packageName,
						resolveinfo.activityInfo.name);
				syncAppList.add(appinfo);
			}

		}
		LogUtil.d("AppDataModel",
				"Get installed app:" + (System.currentTimeMillis() - l));
	}

	/**
	 * Publishes syncAppList as appList and indexes it. Nothing is written when no database center was given.
	 */
	final void saveApps() {
		LogUtil.d("AppDataModel", "SaveDatas");
		appList = syncAppList;
		buildPinyinIndex();
		// execute2 reads appList when it is called, not when the task is queued.
		if (databaseCenter != null)
			databaseCenter.addTask(this);
	}

	/**
	 * Cached rows are loaded only while appList is still empty. Any cached data also triggers a
	 * background resync against the installed apps.
	 */
	@Override
	public void start() {
		LogUtil.d("AppDataModel", "app init startTime:" + MathUtil.getNowTime());
		if (progressCallback != null)
			progressCallback.activate();
		ReadableDatabaseHelper readabledatabasehelper = new ReadableDatabaseHelper(
				context);
		Cursor cursor = readabledatabasehelper.queryApps(null, null, null);
		if (cursor != null && cursor.getCount() > 0) {
			// Keeps an appList that is already loaded instead of reading the cache over it.
			if (appList.size() <= 0) {
				appList.clear();
				do {
					if (!cursor.moveToNext())
						break;
					// Columns go into AppInfo in the same order loadInstalledApps uses: label
					// (converted by DataTool.wordToNumberString, as search queries are), pinyin,
					// package name, activity name.
					String s = DataTool.wordToNumberString(cursor.getString(2));
					String s1 = cursor.getString(3);
					String s2 = cursor.getString(1);
					String s3 = cursor.getString(4);
					AppInfo appinfo = new AppInfo(s, s1, s2, s3);
					appList.add(appinfo);
				} while (true);
			}
			if (cursor != null)
				cursor.close();
			buildPinyinIndex();
			startSyncThread();
		} else {
			InitWizardCenter initwizardcenter = InitWizardCenter
					.getInitWizardCenter(context);
			if (initwizardcenter != null)
				initwizardcenter
						.addOperate("AppDataModel", 10, new AppInitOperate(this));
			else
				(new LoadAppsTask(this)).execute(new String[0]);
			if (cursor != null)
				cursor.close();
		}
		readabledatabasehelper.close();
		LogUtil.d("AppDataModel", "app init endTime:" + MathUtil.getNowTime());
	}

	@Override
	public void initialize(Context context,
			DatabaseOperateCenter databaseoperatecenter) {
		this.context = context;
		databaseCenter = databaseoperatecenter;
	}

	/**
	 * Replaces the stored app table with appList. Rows are cleared before the transaction begins,
	 * and one row per app is added inside it. A null helper does nothing, and an empty appList
	 * only clears the table.
	 */
	@Override
	public void execute2(WritableDatabaseHelper writabledatabasehelper) {
		if (writabledatabasehelper != null) {
			writabledatabasehelper.clearApps();
			writabledatabasehelper.beginTransaction();
			try {
				if (appList != null && appList.size() > 0) {
					LogUtil.d("AppDataModel",
							"update app size:" + appList.size());
					synchronized (appList) {
						for (int i = 0; i < appList.size(); i++)
							writabledatabasehelper.addApp((AppInfo) appList
									.get(i));

					}
				}
			} finally {
				writabledatabasehelper.endTransaction();
			}
		}
	}

	@Override
	public void setCallback(StateListener statelistener) {
		progressCallback = statelistener;
	}

	/**
	 * Unlike start, this reads the cache whenever appList is empty, even if the cursor has no
	 * rows. It always rebuilds the index and starts a resync.
	 */
	@Override
	public void stop() {
		LogUtil.d("AppDataModel", "app update startTime:" + MathUtil.getNowTime());
		if (appList.size() <= 0) {
			appList.clear();
			ReadableDatabaseHelper readabledatabasehelper = new ReadableDatabaseHelper(
					context);
			Cursor cursor = readabledatabasehelper.queryApps(null, null, null);
			if (cursor != null) {
				do {
					if (!cursor.moveToNext())
						break;
					String s = cursor.getString(2);
					String s1 = DataTool.wordToNumberString(s);
					String s2 = cursor.getString(3);
					String s3 = cursor.getString(1);
					String s4 = cursor.getString(4);
					AppInfo appinfo = new AppInfo(s1, s2, s3, s4);
					appList.add(appinfo);
				} while (true);
				cursor.close();
			}
			readabledatabasehelper.close();
		}
		buildPinyinIndex();
		startSyncThread();
		LogUtil.d("AppDataModel", "app update endTime:" + MathUtil.getNowTime());
	}

	@Override
	public ServiceHandle getSession() {
		return searchHelper;
	}

	/**
	 * Returns a new list of labels copied under the appList lock, so later changes to the app list
	 * do not show up in it.
	 */
	@Override
	public ArrayList getItems() {
		ArrayList arraylist = new ArrayList();
		if (appList != null && appList.size() > 0)
			synchronized (appList) {
				for (int i = 0; i < appList.size(); i++)
					arraylist.add(((AppInfo) appList.get(i)).mAppLabel);

			}
		return arraylist;
	}

	@Override
	public void release() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}
}
