package com.brivelia.sport.browse.fragments;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivelia.sport.Host;
import com.brivelia.sport.MainActivity;
import com.brivelia.sport.R;
import com.brivelia.sport.browse.BrowseActivity;
import com.brivelia.sport.browse.bean.MenuBaseBean;
import com.brivelia.sport.browse.bean.ReserveBean;
import com.brivelia.sport.browse.bean.ReviewBean;
import com.brivelia.sport.browse.views.NoDataView;
import com.brivelia.sport.player.SportPlayerActivity;
import com.brivelia.sport.provider.ReserveHelper;
import com.brivelia.sport.util.DateUtil;
import com.brivelia.sport.widget.LoadingDialog;
import com.brivelia.sport.widget.VersusView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The browse screen driven from home with keys: a league page, the replays and reservations
 * pages, and a page with no data. Home's types are Premier, NBA, Champions Cup, CBA; its blocks
 * Live, My reservations, Replays.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class BrowseTest {

    Host host;

    /** Home (update dialog closed), the given keys, then the browse page once it has loaded. */
    BrowseMainFragment open(String keys) throws Exception {
        host = new Host();
        host.launch();
        for (String step : ("wait:6000,DPAD_CENTER," + keys + ",wait:3000").split(",")) {
            host.step(step);
        }
        assertEquals(BrowseActivity.class, host.current().getClass());
        return (BrowseMainFragment) ((FragmentActivity) host.current()).getSupportFragmentManager()
                .findFragmentById(R.id.sport_browse_main);
    }

    boolean shown(String... texts) {
        return host.texts().containsAll(Arrays.asList(texts));
    }

    int asked(String action) {
        return Collections.frequency(host.server.requests, "POST cdn.sportsapi.example/api3.0/" + action);
    }

    static View find(View view, Class<?> type, String text) {
        if (type.isInstance(view) && (text == null || has(view, text))) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static boolean has(View view, String text) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString().equals(text);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (has(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void leaguePageShowsMenusAndMatchesAndBackBringsHeadersBack() throws Exception {
        BrowseMainFragment f = open("DPAD_DOWN,DPAD_CENTER");
        assertTrue(shown("Replays", "Highlights", "Standings", "Fixtures", "轮次", "Greenvale", "2 : 1", "Redport"));
        assertTrue(f.headersFragment.getView().hasFocus());

        View headers = host.current().findViewById(R.id.sport_browse_base_headers);
        host.key("DPAD_RIGHT");
        assertTrue(f.versusFragment.getView().hasFocus());
        assertFalse(f.headersShown);
        assertEquals(1, f.getFragmentManager().getBackStackEntryCount());
        assertTrue(headers.getX() < 0);

        host.key("BACK");
        assertTrue(f.headersShown);
        assertEquals(0, f.getFragmentManager().getBackStackEntryCount());
        assertEquals(0f, headers.getX(), 0f);
        assertTrue(f.headersFragment.getView().hasFocus());
        assertEquals(BrowseActivity.class, host.current().getClass());
        host.key("BACK");
        assertEquals(MainActivity.class, host.current().getClass());
    }

    @Test
    public void headerSelectionWaitsForTheLastOfQuickMoves() throws Exception {
        BrowseMainFragment f = open("DPAD_DOWN,DPAD_CENTER");
        int menus = asked("sportsMenu2.action");
        host.key("DPAD_DOWN");
        host.key("DPAD_DOWN");
        host.run(2000);
        assertEquals("rank", f.firstMenu);
        assertEquals(2, f.getCurrentTab());
        assertEquals("Scorers", ((MenuBaseBean) f.menuData.getSecondMenus().get(1)).getTitle());
        // the highlights header was passed over: neither its menu nor its tab were loaded
        assertEquals(menus + 1, asked("sportsMenu2.action"));
        assertNull(f.wonderfulFragment);
    }

    @Test
    public void replaysByDayAndBySessionAndClickPlays() throws Exception {
        BrowseMainFragment f = open("DPAD_RIGHT,DPAD_RIGHT,DPAD_CENTER");
        assertTrue(shown("Today", "By session", "Football", "Basketball", "Eastfield Hawks", "102 : 98"));

        host.key("DPAD_DOWN");
        host.run(2000);
        assertEquals("afternoon", f.playSegmentId);
        assertTrue(shown("Afternoon", "Evening", "Football", "Greenvale"));
        assertFalse(shown("All"));

        // the title row above the rows: its second entry loads its own session
        int loads = Collections.frequency(host.server.requests, "GET cdn.sportsapi.example/api3.0/sportsLookback.action");
        for (String key : "DPAD_RIGHT,DPAD_UP,DPAD_RIGHT,DPAD_CENTER".split(",")) {
            host.key(key);
        }
        host.run(2000);
        assertEquals("evening", f.playSegmentId);
        assertEquals(loads + 1, Collections.frequency(host.server.requests, "GET cdn.sportsapi.example/api3.0/sportsLookback.action"));

        host.key("DPAD_DOWN");
        host.key("DPAD_CENTER");
        assertEquals(SportPlayerActivity.class, host.current().getClass());
        Intent intent = host.current().getIntent();
        assertEquals("Greenvale", ((ReviewBean) intent.getParcelableExtra("player_extra")).getTeam1());
        assertEquals("review_today", intent.getStringExtra("player_match_name"));
        assertEquals("review_today", intent.getStringExtra("player_match_value"));
    }

    @Test
    public void remoteReachesEachCardOfARowAndTheRowsAboveAndBelow() throws Exception {
        open("DPAD_RIGHT,DPAD_RIGHT,DPAD_CENTER");
        View page = host.current().getWindow().getDecorView();
        host.key("DPAD_RIGHT");
        host.key("DPAD_RIGHT");
        assertTrue(find(page, VersusView.class, "Silverlake").hasFocus());
        host.key("DPAD_DOWN");
        host.key("DPAD_RIGHT");
        assertTrue(find(page, VersusView.class, "Hillcrest Owls").hasFocus());
        host.key("DPAD_UP");
        assertTrue(find(page, VersusView.class, "Silverlake").hasFocus());
        host.key("DPAD_CENTER");
        assertEquals("Silverlake", ((ReviewBean) host.current().getIntent().getParcelableExtra("player_extra")).getTeam1());
    }

    @Test
    public void reservePageShowsSevenDaysMarksStoredMatchesAndListsLocalOnes() throws Exception {
        ReserveBean stored = new ReserveBean();
        stored.setTeam1("Stonebridge");
        stored.setTeam2("Greenvale");
        stored.setLogo1("http://cdn.sportsapi.example/images/team/stonebridge.png");
        stored.setLogo2("http://cdn.sportsapi.example/images/team/greenvale.png");
        stored.setChannelId("ch_sport2");
        stored.setStartTime(DateUtil.parseTimeMillis("2027-01-15 22:00:00"));
        stored.setEndTime(DateUtil.parseTimeMillis("2027-01-15 23:55:00"));
        assertTrue(ReserveHelper.insertReserve(RuntimeEnvironment.getApplication(), stored));

        BrowseMainFragment f = open("DPAD_RIGHT,DPAD_CENTER");
        for (int day = 0; day < 7; day++) {
            assertTrue(shown(DateUtil.formatDateOffset(day, "MM/dd")));
        }
        assertFalse(shown(DateUtil.formatDateOffset(7, "MM/dd")));
        assertTrue(shown("Fixtures", "My reservations"));
        assertEquals(DateUtil.formatDateOffset(0, "yyyy-MM-dd"), f.secondMenu);
        View page = host.current().getWindow().getDecorView();
        assertTrue(find(page, VersusView.class, "Stonebridge").isSelected());
        assertFalse(find(page, VersusView.class, "Redport").isSelected());

        host.key("DPAD_DOWN");
        host.run(2000);
        assertTrue(f.localMode);
        assertTrue(shown("Stonebridge", "Greenvale"));
        assertFalse(shown("Redport"));
    }

    @Test
    public void emptyAnswerShowsNoDataAfterLoading() throws Exception {
        BrowseMainFragment f = open("DPAD_DOWN,DPAD_RIGHT,DPAD_RIGHT,DPAD_RIGHT,DPAD_CENTER");
        assertEquals("cba", f.matchValue);
        assertNotNull(find(host.current().getWindow().getDecorView(), NoDataView.class, null));
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
