package com.brivelia.sport.browse.variety;

import android.content.Intent;
import android.view.KeyEvent;

import com.brivelia.sport.Host;
import com.brivelia.sport.player.SportPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The variety page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class VarietyTest {

    static final String BG = "GET cdn.sportsapi.example/images/variety/";

    static VarietyActivity open(Host host) throws Exception {
        VarietyActivity page = (VarietyActivity) host.start(new Intent(RuntimeEnvironment.getApplication(), VarietyActivity.class));
        host.run(2000);
        return page;
    }

    @Test
    public void showsScrollWithTheirBackgroundAndAClickPlaysTheShow() throws Exception {
        Host host = new Host();
        open(host);
        assertTrue(host.texts().contains("\u7efc\u827a 1/3\u90e8"));
        assertTrue(host.server.requests.contains(BG + "var01_bg.png"));
        host.key("DPAD_LEFT");
        host.run(1000);
        assertTrue(host.texts().contains("\u7efc\u827a 3/3\u90e8"));
        assertTrue(host.server.requests.contains(BG + "var03_bg.png"));
        host.key("DPAD_CENTER");
        host.run(500);
        SportPlayerActivity player = (SportPlayerActivity) host.current();
        assertEquals("var03", ((VarietyBean) player.getIntent().getParcelableExtra("player_extra")).getId());
    }

    @Test
    public void backgroundWaitsUntilTheSelectionHasRested200Ms() throws Exception {
        Host host = new Host();
        VarietyActivity page = open(host);
        page.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        host.run(150);
        assertFalse(host.server.requests.contains(BG + "var02_bg.png"));
        page.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        host.run(1000);
        assertTrue(host.texts().contains("\u7efc\u827a 3/3\u90e8"));
        assertFalse(host.server.requests.contains(BG + "var02_bg.png"));
        assertTrue(host.server.requests.contains(BG + "var03_bg.png"));
    }

    @Test
    public void leavingBeforeTheListArrivesIsNoCrash() throws Exception {
        Host host = new Host();
        Robolectric.buildActivity(VarietyActivity.class).create().destroy();
        // the list arrives after the page is gone and must not be shown on it
        host.run(2000);
    }
}
