package com.brivelia.dev.common.logging;

import android.content.Context;

import com.brivelia.bootstrap.LoadCallback;
import com.brivelia.sport.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Region: RegionUtil answers from the cache, which the plug-in's address lookup fills. */
@RunWith(RobolectricTestRunner.class)
public class RegionUtilTest {

    @Test
    public void defaultProvinceUntilTheLookupFillsTheCache() throws Exception {
        Host host = new Host();
        Context app = RuntimeEnvironment.getApplication();
        final boolean[] done = {false};
        assertEquals("北京", RegionUtil.getProvince(app, new LoadCallback() {
            @Override
            public void onComplete() {
                done[0] = true;
            }
        }));
        for (int i = 0; i < 100 && !done[0]; i++) {
            host.run(100);
        }
        assertTrue(done[0]);
        assertEquals("上海", RegionUtil.getRegion(app));
        assertEquals("浦东", RegionUtil.getArea(app));
        assertEquals("203.0.113.7", RegionUtil.getIp(app));
    }
}
