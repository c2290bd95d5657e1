package com.brivelia.dev.common.update;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.PopupWindow;

import com.brivelia.bootstrap.SoManagerLoader;
import com.brivelia.dev.common.cache.CacheStore;
import com.brivelia.dev.common.logging.AppUtils;
import com.brivelia.dev.common.logging.FileUtils;
import com.brivelia.dev.common.widget.NoticePop;
import com.brivelia.player.ViewResources;
import com.brivelia.sport.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;

import static com.brivelia.dev.common.bgtask.BackupServiceTest.await;
import static com.brivelia.dev.common.bgtask.BackupServiceTest.count;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Update: the check, the upgrade prompt and its gating, the download with its md5 check and the install. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    static final String APK = "http://update-server.example/apk/sport-1.1.apk";
    static final String MD5 = "33e0e7393a51d0f8a3ce4552cbbec6ee";
    final Context app = RuntimeEnvironment.getApplication();
    final File apk = new File(AppUtils.getDownloadDir(app), "vst.apk");

    @Test
    public void upgradeDialogOverHomeDownloadsWithProgress() throws Exception {
        Host host = new Host();
        host.server.requests.clear();
        host.launch();
        host.run(6000);
        for (int i = 0; i < 50 && !host.texts().contains("1.1"); i++) {
            host.run(100);
        }
        assertTrue(host.texts().contains("1.1"));
        assertTrue(host.texts().contains("更新内容:\nFaster start and new highlights."));

        host.key("DPAD_CENTER");
        assertFalse(host.texts().contains("1.1"));
        // the progress shows in a notice, which goes once the download is done
        PopupWindow notice = null;
        for (int i = 0; i < 100 && (notice == null || notice.isShowing()); i++) {
            host.run(100);
            notice = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        }
        assertTrue(notice instanceof NoticePop);
        assertFalse(notice.isShowing());
        assertEquals(1, count(host, "GET update-server.example/apk/sport-1.1.apk"));
        assertEquals(MD5, FileUtils.getMd5(apk));
    }

    /** Runs the main looper until the dialog's download is done with (its extras are dropped). */
    static void awaitDownload(UpgradeDialog dialog) throws Exception {
        for (int i = 0; i < 100 && dialog.extras != null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static Intent upgrade(int vercode, String md5, boolean auto, boolean must) {
        return new Intent("myvst.intent.action.Upgrade_Brocast").putExtra("vercode", vercode).putExtra("url", new String[]{APK})
                .putExtra("md5", md5).putExtra("vername", "1.1").putExtra("auto", auto).putExtra("must", must);
    }

    @Test
    public void wrongMd5StopsTheInstallAndTheRightOneInstalls() throws Exception {
        new Host();
        UpgradeDialog dialog = new UpgradeDialog(app);
        dialog.setUpdateData(upgrade(2, "0123456789abcdef0123456789abcdef", true, false).getExtras());
        dialog.startDownload();
        awaitDownload(dialog);
        assertTrue(apk.exists());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // the file already there, with the right md5, is installed without a new download
        dialog.setUpdateData(upgrade(2, MD5, true, false).getExtras());
        dialog.startDownload();
        awaitDownload(dialog);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Uri.fromFile(apk), install.getData());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void failedDownloadTriesTheNextUrl() throws Exception {
        new Host();
        UpdateChecker checker = new UpdateChecker(app);
        checker.apkUrls = new String[]{"http://update-server.example:8990/apk/sport-1.1.apk", APK};
        checker.downloadApk(apk, checker.apkUrls[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MD5, FileUtils.getMd5(apk));
    }

    @Test
    public void missingApkOnTheFirstUrlTriesTheNext() throws Exception {
        new Host();
        UpgradeDialog dialog = new UpgradeDialog(app);
        Bundle extras = upgrade(2, MD5, true, false).getExtras();
        extras.putStringArray("url", new String[]{"http://update-server.example/apk/sport-1.0.apk", APK});
        dialog.setUpdateData(extras);
        dialog.startDownload();
        awaitDownload(dialog);
        assertEquals(MD5, FileUtils.getMd5(apk));
    }

    static int shown() {
        int n = 0;
        for (Dialog d : new ArrayList<Dialog>(ShadowDialog.getShownDialogs())) {
            n += d.isShowing() ? 1 : 0;
        }
        return n;
    }

    @Test
    public void promptIsGatedByAutoMonthAndMust() throws Exception {
        Host host = new Host();
        host.server.requests.clear();
        int installed = AppUtils.getVersionCode(app);
        new UpgradeReceiver().onReceive(app, upgrade(installed + 1, MD5, false, false));
        assertEquals(0, shown());
        assertEquals("com.brivelia.action.home.update", shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());

        CacheStore.putBoolean("month", true);
        new UpgradeReceiver().onReceive(app, upgrade(installed + 30, MD5, true, false));
        assertEquals(0, shown());
        new UpgradeReceiver().onReceive(app, upgrade(installed + 31, MD5, true, false));
        assertEquals(1, shown());

        // not must: "update in background" downloads at once, without progress
        ShadowDialog.getLatestDialog().findViewById(ViewResources.btn_cancle).performClick();
        assertEquals(0, shown());
        assertEquals(1, await(host, "GET update-server.example/apk/sport-1.1.apk", 1));
        assertTrue(CacheStore.getBoolean("auto_update"));

        new UpgradeReceiver().onReceive(app, upgrade(installed + 1, MD5, true, true));
        assertEquals(1, shown());
    }

    @Test
    public void checkerDownloadsSilentlyOnceAutoUpdateIsSetAndInstallsNextTime() throws Exception {
        Host host = new Host();
        host.server.requests.clear();
        CacheStore.putBoolean("auto_update", true);
        UpdateChecker checker = new UpdateChecker(app);
        checker.run();
        assertEquals(MD5, FileUtils.getMd5(apk));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());

        checker.run();
        for (int i = 0; i < 50 && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null; i++) {
            Thread.sleep(50);
        }
        assertEquals(Uri.fromFile(apk), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData());
        assertEquals(1, count(host, "GET update-server.example/apk/"));

        // started not auto, it hands the upgrade on instead
        Bundle extras = new Bundle();
        extras.putBoolean("auto", false);
        checker.setExtras(extras);
        checker.run();
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getBooleanExtra("auto", true));
    }

    @Test
    public void otherChannelsAskThePackagesChannelListWhenTheirOwnIsNotNewer() throws Exception {
        Host host = new Host();
        host.server.requests.clear();
        SoManagerLoader.loadSoManager(app, null);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("vstchannel", "samplechannel").putInt("vstchannel_version", 1).commit();
        new UpdateChecker(app).run();
        assertTrue(host.server.requests.contains("GET update-server.example/apinew/update.php?channel=91vst_sport"));
        // the channel list's 1.1 is not a month (30 codes) ahead of the installed 1.0: no prompt
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());
    }

    @Test
    public void aChannelWithNoUpgradeOfItsOwnGetsThePackagesChannelUpgrade() throws Exception {
        new Host();
        SoManagerLoader.loadSoManager(app, null);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("vstchannel", "newchannel").putInt("vstchannel_version", 1).commit();
        new UpdateChecker(app).run();
        assertEquals(2, shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getIntExtra("vercode", 0));
    }
}
