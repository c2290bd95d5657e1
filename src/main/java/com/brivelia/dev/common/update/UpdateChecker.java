/*
 * A background task that reports a four-hour interval, looks up the newest version for this
 * package and decides how to deliver it. run reads upgrade data from a remote JSON endpoint for
 * one channel and package pairing, or from SoManagerLoader otherwise. For packages and channels
 * outside a fixed set, it falls back to per-channel data. When the version found beats the
 * installed one, it either installs or quietly downloads the APK, or it broadcasts the data as
 * Upgrade_Brocast for UpgradeReceiver. setExtras supplies the auto and isdev flags that run reads.
 */
package com.brivelia.dev.common.update;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.brivelia.dev.common.bgtask.BackgroundTask;
import com.brivelia.dev.common.cache.CacheStore;
import com.brivelia.dev.common.http.HttpClient2;
import com.brivelia.dev.common.http.HttpTaskRunner;
import com.brivelia.dev.common.logging.AppUtils;
import com.brivelia.dev.common.logging.FileUtils;
import com.brivelia.dev.common.logging.LogUtil2;
import com.brivelia.bootstrap.SoManagerLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;
import org.json.JSONObject;

/**
 * 检查更新
 */
public class UpdateChecker implements BackgroundTask {

    /**
     * Packages that never fall back to per-channel upgrade data, whatever their channel.
     */
    private static ArrayList whitelistedPackages = new ArrayList();

    static {
        whitelistedPackages.add("com.aili.juhe");
        whitelistedPackages.add("com.brivelia.vod.allwinner");
        whitelistedPackages.add("com.brivelia.live.allwinner");
    }

    private Bundle extraBundle = null;

    Context context;

    /**
     * Reset at the start of each run and incremented by each failed downloadApk.
     */
    int failCount = 0;

    public UpdateChecker(Context context) {
        // Keeps the application context, so the task holds no activity. InstallTask starts its
        // installer from this context.
        this.context = context.getApplicationContext();
    }

    /**
     * Set to the newest version code a run finds whenever it is above the installed one. The field
     * is shared by all instances.
     */
    public static int latestVersionCode = 0;
    /**
     * downloadApk posts -1 here after each failed attempt.
     */
    public Handler handler = new UpdateHandler2(this);

    /**
     * Returns the channel data when the primary data is null or empty. Otherwise it keeps the
     * primary, except that a non-mandatory primary becomes null when non-empty channel data has a
     * vercode below currentVersionCode + 30. With installed code 100, channel vercode 125 gives
     * null and 130 keeps the primary.
     */
    private Bundle filterUpdate(Bundle currentSource, Bundle currentTarget, int currentVersionCode) {
        if (currentSource == null || currentSource.isEmpty()) {
            return currentTarget;
        }
        if (currentSource != null && !currentSource.isEmpty() && currentTarget != null && !currentTarget.isEmpty()) {
            int targetVersionCode = currentTarget.getInt("vercode");
            if (!currentSource.getBoolean("must") && targetVersionCode < currentVersionCode + 30) {
                currentSource = null;
            }
        }
        return currentSource;
    }

    /**
     * Maps the package name to the channel key passed to SoManagerLoader.getChannelUpgradeInfo.
     * Unlisted names get the default value set on the first line.
     */
    private String getChannel(String pkgName) {
        String channelResult = "91vst";
        if ("net.myvst.v2".equals(pkgName)) {
            channelResult = "91vst";
        } else if ("com.brivelia.live".equals(pkgName)) {
            channelResult = "91vst_live";
        } else if ("com.brivelia.itv52.v1".equals(pkgName)) {
            channelResult = "91vst_V1";
        } else if ("com.aili.juhe".equals(pkgName)) {
            channelResult = "yunos";
        } else if ("com.brivelia.sunniwell.live".equals(pkgName)) {
            channelResult = "91vst_live";
        } else if ("com.brivelia.live.allwinner".equals(pkgName)) {
            channelResult = "allwinner_live";
        } else if ("com.brivelia.vod.allwinner".equals(pkgName)) {
            channelResult = "allwinner_vod";
        } else if ("com.brivelia.sport".equals(pkgName)) {
            channelResult = "91vst_sport";
        } else if ("com.brivelia.health".equals(pkgName)) {
            channelResult = "91vst_health";
        } else if ("com.brivelia.vststudy".equals(pkgName)) {
            channelResult = "91vst_vststudy";
        } else if ("com.brivelia.children".equals(pkgName)) {
            channelResult = "91vst_children";
        } else if ("com.brivelia.games".equals(pkgName)) {
            channelResult = "91vst_games";
        }
        return channelResult;
    }

    /**
     * Set on every run that finds upgrade data, newer or not. downloadApk is only ever given its
     * first entry.
     */
    String[] apkUrls;


    /**
     * Streams the response into targetFile on the caller's thread, with no progress and no install
     * afterwards. A non-200 status or any throwable increments failCount and posts -1 to handler.
     */
    final void downloadApk(File targetFile, String url) {
        OutputStream fos = null;
        InputStream is = null;
        DefaultHttpClient httpClient = new DefaultHttpClient();
        httpClient.getParams().setParameter("http.connection.timeout", 10 * 1000);
        httpClient.setHttpRequestRetryHandler(new DefaultHttpRequestRetryHandler());
        HttpGet request = new HttpGet(url);
        try {
            HttpResponse response = httpClient.execute(request);
            if (response.getStatusLine().getStatusCode() == HttpURLConnection.HTTP_OK) {
                HttpEntity entity = response.getEntity();
                is = entity.getContent();
                fos = new FileOutputStream(targetFile);
                byte[] buffer = new byte[10240];
                int len;
                while ((len = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                }
            } else {
                Log.i("url", "url=" + url);
                failCount++;
                handler.sendEmptyMessage(-1);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            Log.i("url", "url=" + url);
            failCount++;
            handler.sendEmptyMessage(-1);
        } finally {
            AppUtils.closeQuietly(fos);
            AppUtils.closeQuietly(is);
            request.abort();
            httpClient.getConnectionManager().shutdown();
        }
    }

    /**
     * 远程获取升级信息
     */
    private Bundle fetchRemoteUpdate() {
        // Builds the Bundle keys that run and UpgradeDialog read: vercode, a one-element url
        // array, desc, md5 and vername. No must key is set, so it reads as false later. An empty
        // reply, bad JSON or a non-numeric verCode ends in null.
        try {
            String url = "http://update-server.example/apinew/update.php";
            String ret = HttpClient2.get(url);
            LogUtil2.infoTagged("zip", "ret=" + ret);
            if (!TextUtils.isEmpty(ret)) {
                JSONObject ob = new JSONObject(ret);
                Bundle bd = new Bundle();
                bd.putInt("vercode", Integer.parseInt(ob.optString("verCode")));
                String apkurl = ob.optString("apkurl");
                bd.putStringArray("url", new String[]{apkurl});
                String data = ob.optString("instruction");
                bd.putString("desc", data);
                bd.putString("md5", ob.optString("apkmd5"));
                bd.putString("vername", ob.optString("verName"));
                return bd;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public int getInterval() {
        // 4 × 60 × 60 × 1000 = 14,400,000 ms.
        return 4 * 60 * 60 * 1000;
    }

    @Override
    public void setExtras(Bundle extra) {
        if (extraBundle == null) {
            extraBundle = new Bundle(extra);
        } else {
            extraBundle.putAll(extra);
        }
    }

    @Override
    public void run() {
        failCount = 0;
        // Nothing is looked up or sent when updates are disabled for this context.
        if (AppUtils.isUpdateDisabled(context)) {
            return;
        }
        int currentCode = AppUtils.getVersionCode(context);
        String brands = AppUtils.getChannel(context);
        final String pkgName = context.getPackageName();
        // Without extras, a run behaves as auto and non-dev.
        boolean auto = true;
        boolean isDev = false;
        if (extraBundle != null) {
            auto = extraBundle.getBoolean("auto", true);
            isDev = extraBundle.getBoolean("isdev", false);
        }
        Bundle upgradeInfo = null;
        // One channel and package pair reads the remote endpoint; every other case asks
        // SoManagerLoader.
        if (brands.equalsIgnoreCase("dangbei") && context.getPackageName().equals("net.myvst.v2")) {
            upgradeInfo = fetchRemoteUpdate();
        } else {
            upgradeInfo = SoManagerLoader.getUpgradeInfo(context);
        }
        // Per-channel fallback applies only to packages outside the whitelist whose channel is
        // outside the listed ones. It is used when the primary data is empty or not newer than the
        // installed code.
        if (!whitelistedPackages.contains(pkgName) && !brands.contains("91vst") && !brands.equals("meige") && !brands.equals("xiaomi") && !brands.equals("dangbei")) {
            if (upgradeInfo == null || upgradeInfo.isEmpty()) {
                String channel = getChannel(pkgName);
                Bundle temp = SoManagerLoader.getChannelUpgradeInfo(channel);
                upgradeInfo = filterUpdate(upgradeInfo, temp, currentCode);
            } else if (upgradeInfo.getInt("vercode") <= currentCode) {
                String channel = getChannel(pkgName);
                Bundle temp = SoManagerLoader.getChannelUpgradeInfo(channel);
                upgradeInfo = filterUpdate(upgradeInfo, temp, currentCode);
            }
        }

        if (upgradeInfo != null && !upgradeInfo.isEmpty()) {
            int new_code = upgradeInfo.getInt("vercode");
            apkUrls = upgradeInfo.getStringArray("url");
            // With installed code 100, vercode 101 goes on and vercode 100 ends the run with no
            // action.
            if (new_code > currentCode) {
                latestVersionCode = new_code;
                // ButtonClickListener sets auto_update when the user declines an optional update
                // in the dialog.
                if (CacheStore.getBoolean("auto_update")) {
                    File targetFile = new File(AppUtils.getDownloadDir(context), "vst.apk");
                    String md5 = upgradeInfo.getString("md5");
                    boolean isMust = upgradeInfo.getBoolean("must", false);
                    // Only a non-mandatory update with auto on is handled without UI: a cached APK
                    // with a matching MD5 is installed, and otherwise the APK is downloaded
                    // quietly. Mandatory updates, and runs with auto off, go to the broadcast.
                    if (auto && !isMust) {
                        if (targetFile.exists() && FileUtils.getMd5(targetFile).equalsIgnoreCase(md5)) {
                            HttpTaskRunner.execute(new InstallTask(this, targetFile));
                        } else {
                            downloadApk(targetFile, apkUrls[0]);
                        }
                    } else {
                        // These flags tell UpgradeReceiver whether to show the dialog or forward
                        // the data.
                        upgradeInfo.putBoolean("auto", auto);
                        upgradeInfo.putBoolean("isdev", isDev);
                        Intent data = new Intent("myvst.intent.action.Upgrade_Brocast");
                        data.putExtras(upgradeInfo);
                        // setPackage limits delivery to receivers in this app's own package.
                        data.setPackage(pkgName);
                        context.sendBroadcast(data);
                    }

                } else {
                    upgradeInfo.putBoolean("auto", auto);
                    upgradeInfo.putBoolean("isdev", isDev);
                    Intent data = new Intent("myvst.intent.action.Upgrade_Brocast");
                    data.putExtras(upgradeInfo);
                    data.setPackage(pkgName);
                    context.sendBroadcast(data);
                }


            }
        }
    }

}
