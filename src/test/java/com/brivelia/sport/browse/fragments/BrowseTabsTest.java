package com.brivelia.sport.browse.fragments;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.brivelia.sport.Host;
import com.brivelia.sport.R;
import com.brivelia.sport.browse.RoundDialog;
import com.brivelia.sport.browse.views.RankStandingsView;
import com.brivelia.sport.browse.views.StandingsLine;
import com.brivelia.sport.widget.PagerAdapter;
import com.brivelia.sport.widget.VerticalViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The league page's tabs, chosen in the headers (Replays, Highlights, Standings, Fixtures):
 * standings and scorers, the schedule and its round picker.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class BrowseTabsTest {

    Host host;
    BrowseMainFragment f;

    /** Home's type at the given number of right moves, then the header that many downs below. */
    void open(int type, int header) throws Exception {
        BrowseTest page = new BrowseTest();
        StringBuilder keys = new StringBuilder("DPAD_DOWN");
        for (int i = 0; i < type; i++) {
            keys.append(",DPAD_RIGHT");
        }
        f = page.open(keys.append(",DPAD_CENTER").toString());
        host = page.host;
        for (int i = 0; i < header; i++) {
            host.key("DPAD_DOWN");
        }
        host.run(2000);
    }

    void keys(String keys) throws Exception {
        for (String key : keys.split(",")) {
            host.step(key);
        }
    }

    boolean shown(String... texts) {
        return host.texts().containsAll(Arrays.asList(texts));
    }

    VerticalViewPager pager(int id) {
        return (VerticalViewPager) host.current().findViewById(id);
    }

    /** The pager's page count and current page, which it keeps to itself. */
    static int pages(VerticalViewPager pager) throws Exception {
        return ((PagerAdapter) read(pager, "adapter")).getPageCount();
    }

    static int current(VerticalViewPager pager) throws Exception {
        return (Integer) read(pager, "currentItem");
    }

    static Object read(Object o, String name) throws Exception {
        Field field = VerticalViewPager.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(o);
    }

    static int count(View view, Class<?> type) {
        int n = type.isInstance(view) ? 1 : 0;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            n += count(((ViewGroup) view).getChildAt(i), type);
        }
        return n;
    }

    @Test
    public void standingsShowOneTablePerGroupInGroupCups() throws Exception {
        open(2, 2);
        assertEquals(2, f.getCurrentTab());
        assertTrue(shown("Groups", "Scorers", "Redport", "Northgate", "15"));
        View page = pager(R.id.sport_browse_rank_pager);
        assertEquals(2, count(page, RankStandingsView.class));
        assertEquals(8, count(page, StandingsLine.class));
    }

    @Test
    public void leagueStandingsThenScorersPagedByTenWithDpad() throws Exception {
        open(0, 2);
        assertTrue(shown("Table", "Scorers", "Redport", "Westmoor", "45"));
        assertEquals(8, count(pager(R.id.sport_browse_rank_pager), StandingsLine.class));

        keys("DPAD_RIGHT,DPAD_UP,DPAD_RIGHT,DPAD_CENTER,wait:2000");
        assertEquals("shooter", f.secondMenu);
        VerticalViewPager pager = pager(R.id.sport_browse_rank_pager);
        assertEquals(2, pages(pager));
        assertTrue(shown("A. Varga", "J. Duarte"));
        keys("DPAD_DOWN,DPAD_DOWN,wait:500");
        assertEquals(1, current(pager));
        keys("DPAD_UP,wait:500");
        assertEquals(0, current(pager));
    }

    @Test
    public void basketballScheduleShowsItsFlatList() throws Exception {
        open(1, 3);
        assertEquals(3, f.getCurrentTab());
        assertEquals(1, pages(pager(R.id.sport_browse_schedule_list_vpager)));
        assertTrue(shown("Eastfield Hawks", "Lakeside Comets", "Hillcrest Owls"));
    }

    @Test
    public void roundPickerShowsRoundsAndLoadsTheChosenOne() throws Exception {
        open(0, 3);
        VerticalViewPager pager = pager(R.id.sport_browse_schedule_list_vpager);
        assertEquals(4, pages(pager));
        // the picker was built on the latest played round, R20, and the schedule turned to it
        assertEquals(1, current(pager));
        assertEquals(pager.getHeight(), pager.getScrollY());

        keys("DPAD_RIGHT,DPAD_UP,DPAD_UP,DPAD_CENTER");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof RoundDialog && dialog.isShowing());
        assertFalse(f.headersFragment.getView().isFocusable());

        keys("DPAD_RIGHT,DPAD_RIGHT,DPAD_CENTER");
        assertTrue(dialog.isShowing());
        assertTrue(host.texts().contains(host.current().getString(R.string.toast_err_current_round_not_incorporated)));

        keys("DPAD_LEFT,DPAD_LEFT,DPAD_CENTER,wait:2000");
        assertFalse(dialog.isShowing());
        assertEquals("R19", f.secondMenu);
        assertEquals(0, current(pager));
        assertTrue(f.headersFragment.getView().isFocusable());
    }
}
