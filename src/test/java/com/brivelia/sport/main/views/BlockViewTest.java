package com.brivelia.sport.main.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivelia.sport.Host;
import com.brivelia.sport.MainActivity;
import com.brivelia.sport.R;
import com.brivelia.sport.browse.BrowseActivity;
import com.brivelia.sport.browse.bean.ReserveBean;
import com.brivelia.sport.browse.bean.VersusBaseBean;
import com.brivelia.sport.provider.ReserveHelper;
import com.brivelia.sport.util.SportSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** The home tiles: what each block action shows, how the tiles rotate and refresh, hidden scores. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class BlockViewTest {

    final Context app = RuntimeEnvironment.getApplication();
    Host host;
    Activity home;

    BlockView block(int i) {
        return (BlockView) ((ViewGroup) home.findViewById(R.id.sport_main_block_fl)).getChildAt(i);
    }

    void launch() throws Exception {
        host = new Host();
        home = host.start(new Intent(app, MainActivity.class));
        host.run(3000);
    }

    static List<String> texts(View view) {
        List<String> texts = new ArrayList<String>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    static String versus(BlockView block) {
        return ((TextView) block.findViewById(R.id.versus_team1)).getText() + " " + ((TextView) block.findViewById(R.id.versus_status)).getText();
    }

    ReserveBean reserve(String team1, String team2, long inMs) {
        ReserveBean bean = new ReserveBean();
        bean.setTeam1(team1);
        bean.setTeam2(team2);
        bean.setLogo1("http://cdn.sportsapi.example/images/team/redport.png");
        bean.setLogo2("http://cdn.sportsapi.example/images/team/greenvale.png");
        bean.setChannelId("ch_sport1");
        bean.setStartTime(System.currentTimeMillis() + inMs);
        bean.setEndTime(System.currentTimeMillis() + inMs + 7200000L);
        assertTrue(ReserveHelper.insertReserve(app, bean));
        return bean;
    }

    @Test
    public void tilesShowLiveRowsRotatingReviewsAndTopics() throws Exception {
        launch();
        BlockView live = block(0);
        assertEquals(4, live.liveList.size());
        assertEquals(3, ((ViewGroup) live.findViewById(R.id.main_block_content_live)).getChildCount());

        BlockView review = block(2);
        assertTrue(texts(review).contains("4 场精彩回看"));
        String first = versus(review);
        host.run(5000);
        assertNotEquals(first, versus(review));

        BlockView topic = block(3);
        assertEquals(View.VISIBLE, topic.findViewById(R.id.main_block_topic).getVisibility());
        assertTrue(texts(topic).contains("专题"));
        assertTrue(texts(topic).contains("Derby week"));
    }

    @Test
    public void reviewTileShowsAShorterReloadedListFromItsFirst() throws Exception {
        launch();
        BlockView review = block(2);
        String last = ((VersusBaseBean) review.reviewList.get(3)).getTeam1();
        for (int i = 0; i < 4 && !versus(review).startsWith(last); i++) {
            host.run(5000);
        }
        review.reviewList = review.reviewList.subList(0, 2);
        review.showReview();
        assertTrue(texts(review).contains("2 场精彩回看"));
        assertTrue(versus(review).startsWith(((VersusBaseBean) review.reviewList.get(0)).getTeam1()));
    }

    @Test
    public void liveRowAtItsEndGivesWayToTheNextMatch() throws Exception {
        launch();
        BlockView live = block(0);
        ViewGroup rows = (ViewGroup) live.findViewById(R.id.main_block_content_live);
        LiveHintLine ended = (LiveHintLine) rows.getChildAt(0);
        String waiting = ((ReserveBean) live.liveList.get(3)).getTeam1();
        assertFalse(texts(rows).contains(waiting));

        // what the row's timer runs at its end time
        new HintRefreshTask(ended).run();
        host.run(500);
        assertEquals(3, rows.getChildCount());
        assertFalse(texts(rows).contains(ended.reserve.getTeam1()));
        assertTrue(texts(rows).contains(waiting));
    }

    @Test
    public void reservationsTileRotatesTodaysReservations() throws Exception {
        reserve("Redport", "Blue Harbor", 3600000L);
        reserve("Stonebridge", "Greenvale", 7200000L);
        reserve("Northgate", "Ironwood", 2 * 86400000L);
        launch();
        BlockView tile = block(1);
        assertTrue(texts(tile).contains("已预约 2 场"));
        String first = versus(tile);
        host.run(5000);
        String second = versus(tile);
        assertNotEquals(first, second);
        assertTrue((first + second).contains("Redport") && (first + second).contains("Stonebridge"));
    }

    void removeOnAnotherPage(ReserveBean... gone) throws Exception {
        Activity page = host.start(new Intent(app, BrowseActivity.class));
        for (ReserveBean bean : gone) {
            ReserveHelper.deleteReserve(app, bean);
        }
        page.finish();
        host.run(12000);
    }

    @Test
    public void reservationsRemovedOnAnotherPageLeaveTheTileToTheRest() throws Exception {
        ReserveBean a = reserve("Redport", "Blue Harbor", 3600000L);
        ReserveBean b = reserve("Stonebridge", "Greenvale", 7200000L);
        ReserveBean c = reserve("Northgate", "Ironwood", 9000000L);
        launch();
        for (int i = 0; i < 4 && !versus(block(1)).startsWith("Northgate"); i++) {
            host.run(5000);
        }
        removeOnAnotherPage(b, c);
        assertTrue(texts(block(1)).contains("已预约 1 场"));
        assertTrue(versus(block(1)).startsWith("Redport"));

        removeOnAnotherPage(a);
        assertTrue(texts(block(1)).contains("已预约 0 场"));
    }

    @Test
    public void hideScoreSwitchHidesAndShowsTheTileScores() throws Exception {
        launch();
        host.key("DPAD_UP");
        assertTrue(home.getWindow().getDecorView().findFocus() instanceof HideScoreView);
        TextView score = (TextView) block(2).findViewById(R.id.versus_status);
        assertTrue(score.getText().toString().contains(" : "));

        host.key("DPAD_CENTER");
        assertTrue(SportSettings.getInstance(app).isHideScore());
        assertEquals("VS", score.getText().toString());

        host.key("DPAD_CENTER");
        assertFalse(SportSettings.getInstance(app).isHideScore());
        assertTrue(score.getText().toString().contains(" : "));
    }
}
