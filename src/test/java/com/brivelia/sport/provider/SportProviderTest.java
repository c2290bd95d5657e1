package com.brivelia.sport.provider;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** SportProvider as another app calls it: content://com.brivelia.itv52.v1.sport.provider/{reserve,recode}. */
@RunWith(RobolectricTestRunner.class)
public class SportProviderTest {

    final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    @Test
    public void reserveAndRecodeAnswerQueryInsertDelete() {
        ContentValues v = new ContentValues();
        v.put("team1", "Redport");
        v.put("team2", "Blue Harbor");
        v.put("logo1", "l1");
        v.put("logo2", "l2");
        v.put("start", 1800012600000L);
        v.put("end", 1800019800000L);
        v.put("channel_id", "ch_sport1");
        Uri row = resolver.insert(Uri.parse("content://com.brivelia.itv52.v1.sport.provider/reserve"), v);
        assertTrue(row.toString().startsWith("content://com.brivelia.itv52.v1.sport.provider/reserve/"));
        Cursor c = resolver.query(SportProvider.RESERVE_URI, new String[]{"team1", "channel_id"}, "start=?", new String[]{"1800012600000"}, null);
        assertTrue(c.moveToFirst());
        assertEquals("ch_sport1", c.getString(1));
        // a row that misses a required column is refused with a null uri
        v.remove("channel_id");
        assertEquals(null, resolver.insert(SportProvider.RESERVE_URI, v));

        long before = System.currentTimeMillis();
        assertTrue(resolver.insert(SportProvider.RECODE_URI, new ContentValues()) != null);
        c = resolver.query(SportProvider.RECODE_URI, null, null, null, null);
        assertTrue(c.moveToFirst());
        assertTrue(c.getLong(c.getColumnIndex("system_time")) >= before);
        ContentValues t = new ContentValues();
        t.put("system_time", 5L);
        assertEquals(1, resolver.update(SportProvider.RECODE_URI, t, null, null));

        assertEquals(1, resolver.delete(SportProvider.RECODE_URI, "system_time=?", new String[]{"5"}));
        assertEquals(1, resolver.delete(SportProvider.RESERVE_URI, "team1=?", new String[]{"Redport"}));
        assertEquals(0, resolver.query(SportProvider.RESERVE_URI, null, null, null, null).getCount());
    }

    @Test
    public void otherUrisAndReserveUpdateAreRejected() {
        Uri other = Uri.parse("content://com.brivelia.itv52.v1.sport.provider/reserve/1");
        try {
            resolver.query(other, null, null, null, null);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        try {
            resolver.insert(other, new ContentValues());
            fail();
        } catch (IllegalArgumentException expected) {
        }
        try {
            resolver.delete(Uri.parse("content://com.brivelia.itv52.v1.sport.provider/live"), null, null);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        try {
            resolver.update(SportProvider.RESERVE_URI, new ContentValues(), null, null);
            fail();
        } catch (IllegalStateException expected) {
        }
    }
}
