package com.brivelia.common.advert;

import android.content.Context;

import com.brivelia.dev.common.cache.CacheStore;
import com.brivelia.sport.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;

/** Advert: AdvertLoader keeps the adverts open to the device's city and not shielded from it. */
@RunWith(RobolectricTestRunner.class)
public class AdvertLoaderTest {

    static String ids(ArrayList list) {
        StringBuilder sb = new StringBuilder();
        for (Object o : list) {
            sb.append(((AdvertEntity) o).id).append(' ');
        }
        return sb.toString().trim();
    }

    @Test
    public void advertsFollowTheRegionOnceItIsLoaded() throws Exception {
        Host host = new Host();
        Context app = RuntimeEnvironment.getApplication();
        // while the region loads, the city is unknown: only what is open everywhere
        assertEquals("ad1 ad3", ids(AdvertLoader.loadAdvertList(app, "AAAAAA")));
        for (int i = 0; i < 100 && CacheStore.get("city").isEmpty(); i++) {
            host.run(100);
        }
        // in 上海: the advert open only there, not the one shielded there
        assertEquals("ad1 ad2", ids(AdvertLoader.loadAdvertList(app, "AAAAAA")));
    }
}
