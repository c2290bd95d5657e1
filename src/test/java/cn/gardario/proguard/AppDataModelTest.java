package cn.gardario.proguard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;

import cn.gardario.vui.assistant.tv.talk.TalkService;
import cn.gardario.vui.database.WritableDatabaseHelper;
import cn.gardario.vui.modes.AppInfo;
import cn.gardario.vui.service.SearchProvider;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

/** Installed apps with pinyin, kept in step on package add and remove, and opened by voice. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppDataModelTest {
	private static final Intent LAUNCHER = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
	private Application app;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		DeviceData.freshDatabase();
		ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
		install("天气", "com.example.weather");
		install("音乐", "com.example.music");
		Robolectric.buildService(TalkService.class).create();
		await("com.example.music,com.example.weather");
	}

	private void install(String label, String pkg) {
		ResolveInfo info = new ResolveInfo();
		info.nonLocalizedLabel = label;
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = pkg;
		info.activityInfo.name = pkg + ".Main";
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(LAUNCHER, info);
	}

	private void broadcast(String action, String pkg) {
		app.sendBroadcast(new Intent(action, Uri.parse("package:" + pkg)));
	}

	/** The app table, saved in the background, as its packages (the helper is one per process). */
	private String saved() {
		Cursor c = WritableDatabaseHelper.getInstance(app).queryApps(new String[] {"package_name"},
				"package_name LIKE 'com.example.%'", "package_name");
		StringBuilder sb = new StringBuilder();
		while (c.moveToNext())
			sb.append(sb.length() > 0 ? "," : "").append(c.getString(0));
		c.close();
		return sb.toString();
	}

	private void await(String packages) throws Exception {
		for (int i = 0; i < 100 && !packages.equals(saved()); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(50);
		}
		assertEquals(packages, saved());
	}

	private JSONObject open(String name) throws Exception {
		return ContactSessionsTest.talk("[{\"service\":\"cn.gardario.appmgr\",\"code\":\"APP_LAUNCH\",\"text\":\"打开"
				+ name + "\",\"semantic\":{\"intent\":{\"name\":\"" + name + "\"}}}]");
	}

	@Test
	public void openAppFindsItsPackage() throws Exception {
		JSONObject result = open("天气").getJSONObject("data").getJSONObject("result");
		assertEquals("com.example.weather/com.example.weather.Main", result.getString("package_name") + "/"
				+ result.getString("class_name"));
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals("com.example.weather.Main", started.getComponent().getClassName());
	}

	@Test
	public void anInstalledAppsLabelIsOpenedThroughTheLocalGrammar() throws Exception {
		app.sendBroadcast(new Intent("cn.gardario.intent.talk.PUT_CUSTOM_TEXT_TO_TV").putExtra("KEY_TEXT", "打开音乐"));
		JSONObject answer = ContactSessionsTest.last();
		assertEquals(answer.toString(), "APP_LAUNCH", answer.getString("type"));
		assertEquals("com.example.music.Main", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aFunctionLookupKeepsTheLabelsWhole() {
		AppDataModel model = new AppDataModel();
		model.context = app;
		model.appList.add(new AppInfo("Sport 设置", "", "com.example.sport", "com.example.sport.Main"));
		ResolveInfo settings = new ResolveInfo();
		settings.nonLocalizedLabel = "设置";
		settings.activityInfo = new ActivityInfo();
		settings.activityInfo.packageName = "com.example.sport";
		settings.activityInfo.name = "com.example.sport.Main";
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent("android.settings.SETTINGS"), settings);
		assertEquals(1, ((SearchProvider) model.getSession()).lookup("FUNC_SETTING").size());
		assertEquals(1, model.findByLabel("Sport设置").size());
	}

	@Test
	public void keepsInStepOnPackageAddAndRemove() throws Exception {
		install("浏览器", "com.example.browser");
		broadcast(Intent.ACTION_PACKAGE_ADDED, "com.example.browser");
		await("com.example.browser,com.example.music,com.example.weather");
		// 刘览器 sounds as 浏览器 (liu lan qi).
		JSONObject answer = open("刘览器");
		assertEquals(answer.toString(), "com.example.browser", answer.getJSONObject("data").getJSONObject("result")
				.getString("package_name"));
		shadowOf(app.getPackageManager()).removeResolveInfosForIntent(LAUNCHER, "com.example.weather");
		broadcast(Intent.ACTION_PACKAGE_REMOVED, "com.example.weather");
		await("com.example.browser,com.example.music");
		assertEquals("TALK_SHOW", open("天气").getString("type"));
	}
}
