package com.brivelia.sport.browse.reserve;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.brivelia.sport.Host;
import com.brivelia.sport.R;
import com.brivelia.sport.browse.bean.ReserveBean;
import com.brivelia.sport.provider.ReserveHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import static com.brivelia.sport.provider.ReserveHelperTest.match;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The reminder when a reservation's alarm fires, and the alarms set again on boot and date change. */
@RunWith(RobolectricTestRunner.class)
public class ReserveAlarmTest {

    static final long H = 3600000L;
    final Application app = RuntimeEnvironment.getApplication();
    final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void eachReservationRemindsAndWatchLiveOpensItsChannel() throws Exception {
        Host host = new Host();
        long now = System.currentTimeMillis();
        ReserveBean first = match("Rivertown Bears", now + H, now + 3 * H);
        ReserveBean second = match("Stonebridge", now + 2 * H, now + 4 * H);
        second.setChannelId("ch_sport2");
        assertTrue(ReserveManager.addReserve(app, first));
        assertTrue(ReserveManager.addReserve(app, second));

        assertTrue(host.fireNextAlarm());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("您预约的  NBA  RIVERTOWN BEARS  VS  HILLCREST OWLS", text(dialog, R.id.txt_order1));
        assertFalse(ReserveHelper.hasReserve(app, first));
        assertTrue(ReserveHelper.hasReserve(app, second));
        dialog.findViewById(R.id.btn_order1).performClick();
        Intent live = shadowOf(app).getNextStartedActivity();
        assertEquals("myvst.intent.action.LivePlayer", live.getAction());
        assertEquals("ch_hoops", live.getStringExtra("vid"));
        assertFalse(dialog.isShowing());

        // the second reservation kept its own alarm; cancel only closes its reminder
        assertTrue(host.fireNextAlarm());
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(text(dialog, R.id.txt_order1).endsWith("STONEBRIDGE  VS  HILLCREST OWLS"));
        dialog.findViewById(R.id.btn_order2).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(ReserveHelper.queryAllReserves(app));
        assertFalse(host.fireNextAlarm());

        // "on live" only strictly inside the match, "will be live" before it
        assertEquals("正在直播", text(ReserveManager.createAlarmDialog(app, first, now + H + 1), R.id.txt_order2));
        assertEquals("观看", text(ReserveManager.createAlarmDialog(app, first, now + H + 1), R.id.btn_order1));
        assertEquals("即将开始直播", text(ReserveManager.createAlarmDialog(app, first, now + H), R.id.txt_order2));
    }

    @Test
    public void bootAndDateChangeSetTheNext24HoursAlarmsAgain() throws Exception {
        Host host = new Host();
        long now = System.currentTimeMillis();
        ReserveBean tonight = match("Tonight", now + H, now + 3 * H);
        ReserveHelper.insertReserve(app, tonight);
        ReserveHelper.insertReserve(app, match("Tomorrow", now + 25 * H, now + 27 * H));

        host.broadcast(Intent.ACTION_BOOT_COMPLETED);
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals(now + H, alarms.peekNextScheduledAlarm().getTriggerAtMs());

        ReserveManager.cancelAlarm(app, tonight);
        assertEquals(0, alarms.getScheduledAlarms().size());
        host.broadcast(Intent.ACTION_DATE_CHANGED);
        assertEquals(1, alarms.getScheduledAlarms().size());
    }
}
