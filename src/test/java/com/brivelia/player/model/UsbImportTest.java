package com.brivelia.player.model;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The USB importer: a tv.txt on a mounted volume, at its root or one folder down, is copied in. */
@RunWith(RobolectricTestRunner.class)
public class UsbImportTest {

    @Rule
    public TemporaryFolder volume = new TemporaryFolder();

    @Test
    public void tvFileOnAMountedVolumeIsFoundAndRead() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FileWriter out = new FileWriter(new File(volume.newFolder("channels"), "tv.txt"));
        out.write("CCTV-5,http://cdn.media-api.example/live/5.m3u8\n");
        out.close();
        // The system's media broadcast, to the receivers the manifest declares for it (Robolectric
        // registers them by action alone, so a filter with a data scheme would get nothing).
        Intent mounted = new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(volume.getRoot()));
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(mounted, 0);
        assertEquals(1, receivers.size());
        for (ResolveInfo r : receivers)
            ((BroadcastReceiver) Class.forName(r.activityInfo.name).newInstance()).onReceive(app, mounted);
        assertEquals("CCTV-5,http://cdn.media-api.example/live/5.m3u8\n",
                new String(Files.readAllBytes(app.getFileStreamPath("tv.txt").toPath()), "UTF-8"));

        // a volume without one leaves the copy as it is; two folders down is not searched
        File empty = volume.newFolder("other");
        new File(empty, "a/b").mkdirs();
        new File(empty, "a/b/tv.txt").createNewFile();
        assertEquals(null, TvFileFinder.findTvFile(empty));
        assertFalse(TvFileFinder.findTvFile(new File(empty, "a/b/tv.txt")) != null);
    }
}
