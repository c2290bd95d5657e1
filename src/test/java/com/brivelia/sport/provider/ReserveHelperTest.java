package com.brivelia.sport.provider;

import android.content.Context;

import com.brivelia.sport.browse.bean.ReserveBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The rules that reserving rests on: conflict and overlap, purge of ended rows, the next 24 hours. */
@RunWith(RobolectricTestRunner.class)
public class ReserveHelperTest {

    static final long H = 3600000L;
    final Context app = RuntimeEnvironment.getApplication();

    public static ReserveBean match(String team1, long start, long end) {
        ReserveBean b = new ReserveBean();
        b.setTeam1(team1);
        b.setTeam2("Hillcrest Owls");
        b.setLogo1("http://cdn.sportsapi.example/images/team/a.png");
        b.setLogo2("http://cdn.sportsapi.example/images/team/b.png");
        b.setGroup("NBA");
        b.setChannelId("ch_hoops");
        b.setStartTime(start);
        b.setEndTime(end);
        return b;
    }

    @Test
    public void sameStartConflictsAndHalfOpenIntervalsOverlap() {
        long t = System.currentTimeMillis() + H;
        assertTrue(ReserveHelper.insertReserve(app, match("Rivertown", t, t + 2 * H)));

        // same start, other teams: the conflict rule
        assertEquals("Rivertown", ReserveHelper.findReserve(app, match("Northgate", t, t + H)).getTeam1());
        assertNull(ReserveHelper.findReserve(app, match("Northgate", t + H, t + 3 * H)));
        // overlap: inside, across either end; touching ends do not overlap
        assertEquals("Rivertown", ReserveHelper.findOverlapping(app, match("Stonebridge", t + H, t + 3 * H)).getTeam1());
        assertEquals("Rivertown", ReserveHelper.findOverlapping(app, match("Redport", t - H, t + 1)).getTeam1());
        assertNull(ReserveHelper.findOverlapping(app, match("Redport", t - H, t)));
        assertNull(ReserveHelper.findOverlapping(app, match("Greenvale", t + 2 * H, t + 3 * H)));
    }

    @Test
    public void endedRowsArePurgedAndTodayIsTheNext24Hours() {
        long now = System.currentTimeMillis();
        ReserveHelper.insertReserve(app, match("Ended", now - 3 * H, now - H));
        ReserveHelper.insertReserve(app, match("Live", now - H, now + H));
        ReserveHelper.insertReserve(app, match("Tonight", now + H, now + 3 * H));
        ReserveHelper.insertReserve(app, match("Tomorrow", now + 25 * H, now + 27 * H));

        List<ReserveBean> today = ReserveHelper.queryTodayReserves(app);
        assertEquals(1, today.size());
        assertEquals("Tonight", today.get(0).getTeam1());

        List<ReserveBean> all = ReserveHelper.queryAllReserves(app);
        assertEquals(3, all.size());
        assertEquals("Live", all.get(0).getTeam1());
        assertEquals(3, app.getContentResolver().query(SportProvider.RESERVE_URI, null, null, null, null).getCount());
        assertTrue(ReserveHelper.deleteReserve(app, all.get(0)));
        assertTrue(ReserveHelper.deleteReserve(app, all.get(1)));
        assertTrue(ReserveHelper.deleteReserve(app, all.get(2)));
        assertNull(ReserveHelper.queryAllReserves(app));
    }
}
