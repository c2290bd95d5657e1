package com.brivelia.sport.browse.topic;

import android.content.Intent;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.brivelia.sport.Host;
import com.brivelia.sport.R;
import com.brivelia.sport.player.SportPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The topic page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class TopicTest {

    static TopicDetailActivity open(Host host, String topic) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicDetailActivity.class);
        intent.putExtra("topic_extra", topic);
        TopicDetailActivity page = (TopicDetailActivity) host.start(intent);
        host.run(2000);
        return page;
    }

    @Test
    public void topicShowsPostersSwapsInfoWithFocusAndPlaysTheClickedItem() throws Exception {
        Host host = new Host();
        TopicDetailActivity page = open(host, "topic01");
        assertTrue(host.texts().contains("Redport v Blue Harbor"));
        assertTrue(host.server.requests.contains("GET cdn.sportsapi.example/images/topic/topic01_04.png"));
        assertTrue(host.server.requests.contains("GET cdn.sportsapi.example/images/topic/topic01_01_bg.png"));
        host.key("DPAD_RIGHT");
        host.run(1500);
        assertEquals(1, page.currentIndex);
        assertTrue(host.texts().contains("Stonebridge v Greenvale"));
        assertTrue(host.texts().contains("8.4 \u5206 | HD"));
        host.key("DPAD_CENTER");
        host.run(500);
        SportPlayerActivity player = (SportPlayerActivity) host.current();
        assertEquals("topic01_02", ((TopicItemBean) player.getIntent().getParcelableExtra("player_extra")).getUuid());
    }

    @Test
    public void postersLoadInAWindowThatFollowsTheFocus() throws Exception {
        Host host = new Host();
        TopicDetailActivity page = open(host, "topic03");
        assertTrue(host.server.requests.contains("GET cdn.sportsapi.example/images/topic/topic03_11.png"));
        assertFalse(host.server.requests.contains("GET cdn.sportsapi.example/images/topic/topic03_12.png"));
        for (int i = 0; i < 3; i++) {
            host.key("DPAD_RIGHT");
            host.run(1000);
        }
        assertEquals(3, page.currentIndex);
        assertTrue(host.server.requests.contains("GET cdn.sportsapi.example/images/topic/topic03_13.png"));
        assertFalse(host.server.requests.contains("GET cdn.sportsapi.example/images/topic/topic03_14.png"));
        assertNull(((ImageView) page.scrollView.getChildAt(0).findViewById(R.id.content_image)).getDrawable());
        assertNotNull(((ImageView) page.scrollView.getChildAt(1).findViewById(R.id.content_image)).getDrawable());
        // back left, the cleared poster comes into the window again and is loaded
        host.key("DPAD_LEFT");
        host.run(1000);
        assertNotNull(((ImageView) page.scrollView.getChildAt(0).findViewById(R.id.content_image)).getDrawable());
    }

    @Test
    public void swipingUpBeforeAnyItemHasLoadedIsNoCrash() throws Exception {
        Host host = new Host();
        TopicDetailActivity page = open(host, "topic09");
        assertEquals(0, page.scrollView.getChildCount());
        page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 600, 500, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 600, 200, 0));
    }
}
