package com.brivelia.sport.browse;

import android.content.Context;

import com.brivelia.sport.browse.bean.LeftMenuBean;
import com.brivelia.sport.browse.bean.MenuBaseBean;
import com.brivelia.sport.browse.bean.MenuBean;
import com.brivelia.sport.browse.bean.PlayUrl;
import com.brivelia.sport.browse.bean.RankBean;
import com.brivelia.sport.browse.bean.ReserveBean;
import com.brivelia.sport.browse.bean.ReviewBean;
import com.brivelia.sport.browse.bean.ScheduleBean;
import com.brivelia.sport.browse.bean.SecondMenuBean;
import com.brivelia.sport.browse.bean.ShooterBean;
import com.brivelia.sport.util.DateUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import server.StandInServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The browse loaders against the stand-in's answers, one shape each. */
@RunWith(RobolectricTestRunner.class)
public class SportsDataLoaderTest {

    Context ctx = RuntimeEnvironment.getApplication();
    @Before
    public void serve() throws Exception {
        StandInServer.start();
    }

    @Test
    public void menusKeepValuesCodeAndTheLocalWeek() throws Exception {
        MenuBean menu = SportsDataLoader.loadSportsMenu(ctx, "yingchao");
        assertEquals(4, menu.getItems().size());
        LeftMenuBean first = (LeftMenuBean) menu.getItems().get(0);
        assertEquals("playback", first.getValue());
        assertEquals("Replays", first.getMenu());
        assertTrue(menu.toString().contains("code=0"));
        assertNull(SportsDataLoader.loadSportsMenu(ctx, ""));

        SecondMenuBean second = SportsDataLoader.loadLookbackMenu(ctx, "yingchao", "rank");
        assertEquals("shooter", ((MenuBaseBean) second.getSecondMenus().get(1)).getValue());

        List week = SportsDataLoader.buildReserveMenu().getSecondMenus();
        assertEquals(7, week.size());
        assertEquals(DateUtil.formatDateOffset(0, "yyyy-MM-dd"), ((MenuBaseBean) week.get(0)).getValue());
        assertEquals(DateUtil.formatDateOffset(6, "MM/dd"), ((MenuBaseBean) week.get(6)).getTitle());
    }

    @Test
    public void rankIsAListExceptForGroupCups() throws Exception {
        List league = (List) SportsDataLoader.loadRank(ctx, "yingchao", "jifen");
        assertEquals(8, league.size());
        assertEquals("Redport", ((RankBean) league.get(0)).getTeamName());
        assertEquals(45, ((RankBean) league.get(0)).getPoint());

        Map groups = (Map) SportsDataLoader.loadRank(ctx, "ouguan", "jifen");
        assertEquals(Arrays.asList("Group A", "Group B"), new ArrayList(groups.keySet()));
        assertEquals(4, ((List) groups.get("Group B")).size());
    }

    @Test
    public void shootersComeSortedInPagesOfTen() throws Exception {
        List<List<ShooterBean>> pages = SportsDataLoader.loadShooters(ctx, "yingchao");
        assertEquals(2, pages.size());
        assertEquals(10, pages.get(0).size());
        assertEquals(2, pages.get(1).size());
        assertEquals(1, pages.get(0).get(0).getRank());
        assertEquals(11, pages.get(1).get(0).getRank());
    }

    @Test
    public void noShootersGiveNoPages() throws Exception {
        assertTrue(SportsDataLoader.loadShooters(ctx, "cba").isEmpty());
    }

    @Test
    public void basketballScheduleIsOneFlatListOthersOneListPerRound() throws Exception {
        List<List<ScheduleBean>> nba = SportsDataLoader.loadSchedule(ctx, "nba", "schedule");
        assertEquals(1, nba.size());
        assertEquals("Eastfield Hawks", nba.get(0).get(0).getTeam1Name());

        List<List<ScheduleBean>> rounds = SportsDataLoader.loadSchedule(ctx, "yingchao", "R19");
        assertEquals(4, rounds.size());
        assertEquals(3, rounds.get(0).size());

        // the group stage is split by date, each date met once in the date list
        ArrayList<String> dates = new ArrayList<String>();
        List<Map<String, List<ScheduleBean>>> byDate = SportsDataLoader.groupSchedulesByDate(dates,
                SportsDataLoader.loadSchedule(ctx, "ouguan", "xiaozusai"));
        assertEquals(2, byDate.size());
        assertEquals(Arrays.asList("2026-12-10", "2026-12-11", "2027-02-17", "2027-02-18"), dates);
        assertEquals(2, byDate.get(0).get("2026-12-11").size());
    }

    @Test
    public void lookbackTakesBothShapesAndSplitsPlayUrls() throws Exception {
        Map<String, List<ReviewBean>> today = SportsDataLoader.loadLookback(ctx, null, null);
        assertEquals(Arrays.asList("Football", "Basketball"), new ArrayList<String>(today.keySet()));

        Map<String, List<ReviewBean>> league = SportsDataLoader.loadLookback(ctx, "yingchao", "R20");
        assertEquals(Arrays.asList("Round 20", "Round 19"), new ArrayList<String>(league.keySet()));
        PlayUrl url = (PlayUrl) league.get("Round 20").get(0).getPlayUrls().get(0);
        assertArrayEquals(new String[] {"http://cdn.media-api.example/play/links/clip_a.json",
                "http://cdn.media-api.example/play/links/clip_b.json"}, url.getUrls());

        assertTrue(SportsDataLoader.loadLookback(ctx, "cba", "playback").isEmpty());
    }

    @Test
    public void reserveTakesTheDaysAnswerAndSortsEachKind() throws Exception {
        Map<String, List<ReserveBean>> day = SportsDataLoader.loadReserve(ctx, "2027-01-16");
        assertTrue(day.keySet().containsAll(Arrays.asList("Football", "Basketball")));
        List<ReserveBean> football = day.get("Football");
        assertEquals("Westmoor", football.get(0).getTeam1());
        assertTrue(football.get(0).getStartTime() < football.get(1).getStartTime());
        assertEquals("ch_sport2", football.get(1).getChannelId());
    }
}
