package com.brivelia.sport.main.frag;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;

import com.brivelia.sport.Host;
import com.brivelia.sport.MainActivity;
import com.brivelia.sport.R;
import com.brivelia.sport.browse.BrowseActivity;
import com.brivelia.sport.browse.topic.TopicDetailActivity;
import com.brivelia.sport.browse.variety.VarietyActivity;
import com.brivelia.sport.main.views.MainTypeView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen: its blocks and channel types, the flying focus border and where a click goes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class HomeTest {

    Host host;

    MainFrag home() throws Exception {
        host = new Host();
        FragmentActivity home = (FragmentActivity) host.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        host.run(3000);
        return (MainFrag) home.getSupportFragmentManager().findFragmentById(R.id.sport_main_frag);
    }

    @Test
    public void homeLoadsBlocksAndTypesAndTheBorderFollowsFocus() throws Exception {
        MainFrag frag = home();
        assertTrue(host.server.requests.contains("GET cdn.sportsapi.example/api3.0/sportsHome.action"));
        assertEquals(5, frag.blockList.getChildCount());
        assertEquals(5, frag.typeList.getChildCount());
        assertTrue(frag.blockList.getChildAt(0).isFocused());
        assertEquals(View.VISIBLE, frag.focusImage.getVisibility());

        host.key("DPAD_RIGHT");
        View block = frag.blockList.getChildAt(1);
        assertTrue(block.isFocused());
        int[] at = new int[2];
        block.getLocationInWindow(at);
        assertEquals(at[0] - 20, frag.focusImage.getX(), 1);
        assertEquals(block.getWidth() + 40, frag.focusImage.getWidth());

        host.key("DPAD_DOWN");
        assertTrue(frag.typeList.getFocusedChild() instanceof MainTypeView);
    }

    @Test
    public void reservationsBlockOpensTheReservePage() throws Exception {
        home();
        host.key("DPAD_RIGHT");
        host.key("DPAD_CENTER");
        Activity page = host.current();
        assertEquals(BrowseActivity.class, page.getClass());
        Bundle args = page.getIntent().getBundleExtra("browse_bundle");
        assertEquals("reserve", args.getString("pageType"));
        assertEquals("reserve_today", args.getString("match_value"));
        host.run(2000);
        List<byte[]> asked = host.server.received("cdn.sportsapi.example/api3.0/sportsMenu.action");
        assertEquals("match=reserve_today", new String(asked.get(asked.size() - 1), "UTF-8"));
    }

    /** The intent that a click on the focused tile starts, with the key going through the activity. */
    Intent click(Activity home, View tile) throws Exception {
        tile.requestFocus();
        host.run(400);
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void eachBlockActionAndTypeOpensItsPage() throws Exception {
        MainFrag frag = home();
        Activity home = frag.getActivity();
        Intent live = click(home, frag.blockList.getChildAt(0));
        assertEquals("myvst.intent.action.LivePlayer", live.getAction());
        assertEquals(3, live.getIntExtra("typeId", 0));

        Intent review = click(home, frag.blockList.getChildAt(2));
        assertEquals(BrowseActivity.class.getName(), review.getComponent().getClassName());
        assertEquals("review", review.getBundleExtra("browse_bundle").getString("pageType"));
        assertEquals("review_today", review.getBundleExtra("browse_bundle").getString("match_value"));

        Intent topic = click(home, frag.blockList.getChildAt(4));
        assertEquals(TopicDetailActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals("topic02", topic.getStringExtra("topic_extra"));

        Intent nba = click(home, frag.typeList.getChildAt(1));
        Bundle args = nba.getBundleExtra("browse_bundle");
        assertEquals(BrowseActivity.class.getName(), nba.getComponent().getClassName());
        assertEquals("review", args.getString("pageType"));
        assertEquals("NBA", args.getString("match_name"));
        assertEquals("nba", args.getString("match_value"));

        Intent variety = click(home, frag.typeList.getChildAt(4));
        assertEquals(VarietyActivity.class.getName(), variety.getComponent().getClassName());
        assertNull(variety.getBundleExtra("browse_bundle"));
    }
}
