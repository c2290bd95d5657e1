package com.brivelia.sport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.TimeZone;

/**
 * The start command (mvn -Pstart test -Dsteps=...): starts the app as a TV would and sends it the
 * steps given, printing the activity and the texts on screen after each and writing a PNG of the
 * window under target/start/. The app reads the JVM's clock, in a GMT+8 zone; the README's command
 * runs under faketime, which sets that clock to the stand-in data's day, 2027-01-15 20:00 GMT+8.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class StartDriver {

    @Test
    public void start() throws Exception {
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+08:00"));
        Host host = new Host();
        host.launch();
        host.run(500);
        show(host, 0, "launch");
        String steps = System.getProperty("steps", "");
        if (steps.trim().isEmpty()) {
            steps = "wait:6000";
        }
        int n = 1;
        for (String step : steps.split(",")) {
            host.step(step.trim());
            show(host, n++, step.trim());
        }
    }

    static void show(Host host, int n, String step) throws Exception {
        String name = String.format("%02d-%.40s.png", n, step.replaceAll("[^A-Za-z0-9_]", "_"));
        File png = host.screenshot(new File("target/start", name));
        System.out.println("== step " + n + " " + step + ": " + host.current().getClass().getName());
        for (String text : host.texts()) {
            System.out.println("   | " + text);
        }
        System.out.println("   png: " + png.getPath());
    }
}
