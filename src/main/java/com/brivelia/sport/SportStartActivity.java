/*
 * Splash screen that shows a saved start image, fetches a newer image address in the background
 * and hands over to MainActivity after five seconds. The fetched address reaches StartHandler as
 * message 0, Picasso loads it into this activity as a Target, and onBitmapLoaded saves it for the
 * next launch. onCreate also runs several unrelated startup calls.
 */
package com.brivelia.sport;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.brivelia.bootstrap.SoManagerLoader;
import com.brivelia.dev.common.logging.AppUtils;
import com.brivelia.dev.common.logging.ChannelUtil;
import com.brivelia.dev.common.logging.DeviceInfo2;
import com.brivelia.dev.common.logging.TaskExecutor;
import com.brivelia.sport.browse.reserve.ReserveManager;
import com.brivelia.sport.util.EvictableTask;
import com.brivelia.sport.util.SportLog;
import com.brivelia.sport.util.SportSettings;

public class SportStartActivity extends Activity implements Target {

    Handler handler = new StartHandler(this);
    private EvictableTask downloadCallback = new DownloadTaskCallback(this);

    private ImageView startImageView;
    private String imageUrlDefault;
    /**
     * Set on the download task's worker thread and read on the main thread after message 0; it
     * stays null until the fetch finishes.
     */
    String imageUrl;

    @Override
    public void onPrepareLoad(Drawable drawable) {

    }

    /**
     * Only the address is saved and the bitmap is not displayed, so the new image first appears on
     * a later launch.
     */
    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
        //下载成功后将图片地址存储到本地，下次启动时候直接加载该图片
        SportSettings.getInstance(this).setLocalStartImage(imageUrl);
    }

    @Override
    public void onBitmapFailed(Drawable drawable) {
        SportLog.info("SportStartActivity", "The start img download failed=====>>>>");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.sport_activity_start);
        startImageView = (ImageView) findViewById(R.id.start_img);
        //获取本地保存的启动图地址
        imageUrlDefault = SportSettings.getInstance(this).getLocalStartImage();

        // Message 1 fires 5 × 1000 = 5000 ms later, whether or not the fetch has finished.
        TaskExecutor.execute(downloadCallback);
        handler.sendEmptyMessageDelayed(1, 5 * 1000);

        // 友盟的渠道ID
        AnalyticsConfig.setChannel(ChannelUtil.getChannel(this,"samplechannel"));
        // SO库加载
        SoManagerLoader.loadSoManager(getApplicationContext(), new BackupStarter(SportStartActivity.this));
        DeviceInfo2.getOrRegisterVuid(this, AppUtils.getVersion(this), AppUtils.getVersionCode(this),
                AppUtils.getChannel(this), null);
        //初始化
        new InitThread(this).start();
        //更新友盟在线参数
        MobclickAgent.updateOnlineConfig(this);
        ReserveManager.scheduleAll(getApplicationContext());
    }

    @Override
    protected void onResume() {
        // Falls back to the bundled drawable when no address was saved; this runs on every resume.
        if(TextUtils.isEmpty(imageUrlDefault))
            startImageView.setImageResource(R.drawable.vst_start1);
        else{
            Picasso.with(SportStartActivity.this).load(imageUrlDefault).into(startImageView);
        }
        super.onResume();
    }
}
