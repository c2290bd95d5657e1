package com.brivelia.common.module;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.brivelia.dev.common.analytics.AnalyticsDatabase;
import com.brivelia.dev.common.cache.CacheStore;
import com.brivelia.dev.common.screensaver.ScreenSaverActivity;
import com.brivelia.sport.Host;
import com.brivelia.sport.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** BaseActivity: digit and F10 keys, the screen saver timer and the screen saver, the login refresh. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /** A page that allows the screen saver and leaves the digit keys alone. */
    public static class IdlePage extends BaseActivity {
        @Override
        public boolean interceptKeyEvent(KeyEvent event) {
            return false;
        }

        @Override
        public boolean canShowScreenSaver() {
            return true;
        }
    }

    final Context app = RuntimeEnvironment.getApplication();
    final Host host;

    public BaseActivityTest() throws Exception {
        host = new Host();
    }

    Activity page(Class<? extends Activity> cls) throws Exception {
        return host.start(new Intent(app, cls));
    }

    /** Presses the key n times in a row, lets the key sequence end and returns what was started. */
    Intent press(Activity page, int code, int n) {
        for (int i = 0; i < n; i++) {
            page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
            page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        }
        idle(400);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void digitsOpenTheirScreensWhereThePageInterceptsThem() throws Exception {
        Activity home = page(MainActivity.class);
        assertEquals("myvst.intent.action.LivePlayer", press(home, KeyEvent.KEYCODE_1, 1).getAction());
        Intent vod = press(home, KeyEvent.KEYCODE_3, 1);
        assertEquals("myvst.intent.action.VodTypeActivity", vod.getAction());
        assertEquals("1", vod.getStringExtra("vodtype"));

        assertNull(press(page(IdlePage.class), KeyEvent.KEYCODE_1, 1));
    }

    @Test
    public void f10PressesRunTheStoredVkeyAction() throws Exception {
        app.getSharedPreferences("vkey", 0).edit()
                .putString("vkeys", "{\"singer\":{\"function\":17},\"double\":{\"function\":26}}").commit();
        Activity page = page(IdlePage.class);
        assertEquals("myvst.intent.action.LivePlayer", press(page, KeyEvent.KEYCODE_F10, 1).getAction());
        Intent vod = press(page, KeyEvent.KEYCODE_F10, 2);
        assertEquals("myvst.intent.action.VodTypeActivity", vod.getAction());
        assertEquals("5", vod.getStringExtra("vodtype"));
        assertEquals("myvst.intent.action.SettingVActivity", press(page, KeyEvent.KEYCODE_F10, 3).getAction());
    }

    @Test
    public void idlePageOpensTheScreenSaverWhichSlidesReportsAndClosesOnAKey() throws Exception {
        CacheStore.put("screenSaver_set", null);
        Activity page = page(IdlePage.class);
        idle(119000);
        host.run(100);
        assertTrue(host.current() == page);
        idle(1000);
        host.run(2000);
        assertEquals(ScreenSaverActivity.class, host.current().getClass());
        assertTrue(host.server.requests.contains("GET cdn.media-api.example/api3.0/screensaver.action"));

        host.run(30100);
        // Its process ends when it is destroyed, so the key goes to it without the host's follow-up.
        Activity saver = host.current();
        saver.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        assertTrue(saver.isFinishing());
        List<String> reported = new ArrayList<String>();
        Cursor c = AnalyticsDatabase.getInstance(app).getReadableDatabase().query("analytic", new String[]{"data_object"}, null, null, null, null, null);
        while (c.moveToNext()) {
            if (c.getString(0).startsWith("{\"screensaver\"")) {
                reported.add(c.getString(0));
            }
        }
        c.close();
        assertEquals(2, reported.size());
        assertTrue(reported.toString().contains("ss1.png\",\"count\":1"));
        assertTrue(reported.toString().contains("ss2.png\",\"count\":1"));
    }

    @Test
    public void screenSaverTimerFollowsTheSettingAndRestartsOnKeysAndTouches() throws Exception {
        CacheStore.put("screenSaver_set", "关闭");
        Activity page = page(IdlePage.class);
        idle(600000);
        host.run(100);
        assertTrue(host.current() == page);

        CacheStore.put("screenSaver_set", "1分钟");
        press(page, KeyEvent.KEYCODE_DPAD_DOWN, 1);
        idle(50000);
        press(page, KeyEvent.KEYCODE_DPAD_DOWN, 1);
        idle(50000);
        long now = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        idle(59000);
        host.run(100);
        assertTrue(host.current() == page);
        idle(1000);
        host.run(100);
        assertEquals(ScreenSaverActivity.class, host.current().getClass());

    }

    String waitForRequest(String request) throws Exception {
        for (int i = 0; i < 50 && !host.server.requests.contains(request); i++) {
            host.run(100);
        }
        host.run(500);
        return request;
    }

    @Test
    public void refreshAnsweredMinusTwoLogsTheUserOut() throws Exception {
        app.getSharedPreferences("user_info", 0).edit().putString("userId", "expired").commit();
        CacheStore.putInt("login_time", 1800);
        BaseActivity page = (BaseActivity) page(IdlePage.class);
        assertTrue(host.server.requests.contains(waitForRequest("GET cdn.vendor.example/my/user/login.action?userId=expired&time=1800")));
        assertFalse(UserInfoUtils.isLoggedIn(app));
        assertEquals("-1", page.userId);
    }

    @Test
    public void loginBroadcastStartsTheRefreshWhichKeepsAGoodLogin() throws Exception {
        BaseActivity page = (BaseActivity) page(IdlePage.class);
        assertEquals("-1", page.userId);
        app.getSharedPreferences("user_info", 0).edit().putString("userId", "u1001").putString("userLevel", "1").commit();
        CacheStore.putInt("login_time", 1800);
        host.broadcast("myvst.intent.action.BROADCAST_USER_LOGIN ");
        assertEquals("u1001", page.userId);
        assertTrue(host.server.requests.contains(waitForRequest("GET cdn.vendor.example/my/user/login.action?userId=u1001&time=1800")));
        assertTrue(UserInfoUtils.isLoggedIn(app));
        assertEquals("u1001", page.userId);
        assertEquals(0, CacheStore.getInt("login_time"));
    }
}
