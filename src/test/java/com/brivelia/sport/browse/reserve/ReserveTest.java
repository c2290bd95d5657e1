package com.brivelia.sport.browse.reserve;

import android.app.AlarmManager;
import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivelia.sport.Host;
import com.brivelia.sport.browse.BrowseActivity;
import com.brivelia.sport.browse.bean.ReserveBean;
import com.brivelia.sport.provider.ReserveHelper;
import com.brivelia.sport.widget.VersusView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.List;

import static com.brivelia.sport.provider.ReserveHelperTest.match;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Home's reservations block and the reserve page, driven by keys, with the clock at the stand-in
 * data's day 2027-01-15 20:00 GMT+8: the app's classes are instrumented, so that their
 * System.currentTimeMillis reads Robolectric's clock.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi", instrumentedPackages = "com.brivelia.sport")
public class ReserveTest {

    static final long NOW = 1800014400000L, H = 3600000L;
    // the stand-in data: Redport 19:30-21:30, Rivertown Bears 21:00-23:00, Stonebridge and
    // Northgate 22:00-23:55

    Host host;
    Context app;
    ShadowAlarmManager alarms;

    /** Home, then its reservations block, with the first match of the page focused. */
    void openReservePage() throws Exception {
        ShadowSystemClock.advanceBy(Duration.ofMillis(NOW - SystemClock.uptimeMillis()));
        host = new Host();
        app = RuntimeEnvironment.getApplication();
        alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        host.launch();
        for (String step : "wait:6000,DPAD_CENTER,DPAD_RIGHT,DPAD_CENTER,wait:3000,DPAD_RIGHT".split(",")) {
            host.step(step);
        }
        assertEquals(BrowseActivity.class, host.current().getClass());
    }

    boolean stored(String team1) {
        List<ReserveBean> all = ReserveHelper.queryAllReserves(app);
        for (int i = 0; all != null && i < all.size(); i++) {
            if (all.get(i).getTeam1().equals(team1)) {
                return true;
            }
        }
        return false;
    }

    boolean marked(String team1) {
        return find(host.current().getWindow().getDecorView(), team1).isSelected();
    }

    /** The card that shows the team: the VersusView above the TextView with its name. */
    static VersusView find(View view, String team1) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(team1)) {
            while (!(view instanceof VersusView)) {
                view = (View) view.getParent();
            }
            return (VersusView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            VersusView found = find(((ViewGroup) view).getChildAt(i), team1);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void homeBlockCountsTheNext24HoursReservations() throws Exception {
        ShadowSystemClock.advanceBy(Duration.ofMillis(NOW - SystemClock.uptimeMillis()));
        host = new Host();
        app = RuntimeEnvironment.getApplication();
        ReserveHelper.insertReserve(app, match("Rivertown Bears", NOW + H, NOW + 3 * H));
        ReserveHelper.insertReserve(app, match("Stonebridge", NOW + 2 * H, NOW + 4 * H));
        ReserveHelper.insertReserve(app, match("Tomorrow", NOW + 25 * H, NOW + 27 * H));
        host.launch();
        host.run(8000);
        assertTrue(host.texts().contains("已预约 2 场"));
    }

    @Test
    public void clickReservesWithAlarmAndClickAgainCancels() throws Exception {
        openReservePage();
        host.key("DPAD_CENTER");
        assertTrue(stored("Rivertown Bears"));
        assertTrue(marked("Rivertown Bears"));
        assertEquals(NOW + H, alarms.peekNextScheduledAlarm().getTriggerAtMs());

        host.key("DPAD_CENTER");
        assertFalse(stored("Rivertown Bears"));
        assertFalse(marked("Rivertown Bears"));
        assertEquals(0, alarms.getScheduledAlarms().size());

        // Redport is on now: the click plays it live and reserves nothing
        host.key("DPAD_DOWN");
        host.key("DPAD_CENTER");
        assertTrue(host.texts().contains("比赛正在直播，马上为您播放"));
        assertEquals(null, ReserveHelper.queryAllReserves(app));
    }

    @Test
    public void overlapAsksAndSameStartIsRefused() throws Exception {
        openReservePage();
        host.key("DPAD_CENTER");
        host.key("DPAD_DOWN");
        host.key("DPAD_RIGHT");
        // Stonebridge overlaps Rivertown: cancel keeps it out, "reserve anyway" stores it
        host.key("DPAD_CENTER");
        assertTrue(String.join("|", host.texts()).contains("时间有重叠"));
        host.key("DPAD_RIGHT");
        host.key("DPAD_CENTER");
        assertFalse(stored("Stonebridge"));
        host.key("DPAD_CENTER");
        host.key("DPAD_CENTER");
        assertTrue(stored("Stonebridge"));
        assertTrue(marked("Stonebridge"));
        // each reservation has its own alarm
        assertEquals(2, alarms.getScheduledAlarms().size());

        // Northgate starts with Stonebridge: refused, OK only closes
        host.key("DPAD_RIGHT");
        host.key("DPAD_CENTER");
        assertTrue(String.join("|", host.texts()).contains("开始时间相同，不能重复预约"));
        host.key("DPAD_CENTER");
        assertFalse(stored("Northgate"));
        assertFalse(String.join("|", host.texts()).contains("不能重复预约"));
        assertEquals(2, ReserveHelper.queryAllReserves(app).size());
    }
}
