/*
 * Full-screen screen saver that cycles server-supplied images on two image views and reports how
 * often each image was shown. onCreate sets up the image loader, keeps the screen awake, binds the
 * views, starts the ten-second long-click loop and then LoadScreenSaverDataTask, whose result
 * starts SlideShowTask and PreloadImagesTask on handler3. SaveStatsTask flushes the counts every
 * two minutes. All repeating work is chained through handler3, so finish() stops it with one call
 * after a final flush; any key, touch or search request ends the screen.
 */
package com.brivelia.dev.common.screensaver;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.brivelia.common.module.BaseActivity;
import com.brivelia.player.DrawableResources;
import com.brivelia.player.ViewResources;
import com.brivelia.player.LayoutIds;
import com.brivelia.dev.common.analytics.PageAnalytics;
import com.brivelia.dev.common.config.CodecSupport;
import com.brivelia.dev.common.http.NetworkUtils;
import com.brivelia.dev.common.logging.TaskExecutor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ScreenSaverActivity extends BaseActivity {

    private static PowerManager.WakeLock wakeLock;

    DisplayImageOptions displayOptions;
    /**
     * Created during construction on the main thread and bound to its looper, so every task posted
     * here updates the list and the views on that thread.
     */
    Handler handler3 = new Handler();
    // Delay between two slides in milliseconds
    int intervalMs = 30 * 1001;
    ImageView poster01;
    ImageView poster02;
    /**
     * Number of slides shown so far; its parity picks the poster, and its value modulo the list
     * size picks the URL.
     */
    int slideIndex = 0;
    Button textButton;
    private DialogShowReceiver screenReceiver;
    private KeyguardManager.KeyguardLock keyguardLock;

    /**
     * Filled on handler3's thread by LoadScreenSaverDataTask and cleared by finish().
     */
    ArrayList imageUrls = new ArrayList();

    private Bundle statsBundle = new Bundle();
    // Number of times each image URL has been shown
    private Map urlCounts = new HashMap();

    /**
     * Configures the process-wide image loader only if it is not yet initialised, so a later
     * launch keeps the first configuration. The memory cache is capped at 5 * 1024 * 1024 =
     * 5242880 bytes and the disc cache at 100 MB; LIFO order loads the most recently requested
     * image first.
     */
    private void initImageLoader(Context context) {
        if (!ImageLoader.getInstance().isInited()) {
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .cacheInMemory(false)
                    .cacheOnDisc(true)
                    .showImageForEmptyUri(DrawableResources.vst_default_radio)
                    .showImageOnFail(DrawableResources.vst_default_radio)
                    .showImageOnLoading(DrawableResources.vst_default_radio)
                    .considerExifParams(true)
                    .bitmapConfig(Bitmap.Config.ARGB_8888).build();

            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                    context)
                    .defaultDisplayImageOptions(options)
                    .memoryCache(new UsingFreqLimitedMemoryCache(5 * 1024 * 1024))
                    .discCacheSize(100 * 1024 * 1024).threadPriority(3)
                    .denyCacheImageMultipleSizesInMemory()
                    .tasksProcessingOrder(QueueProcessingType.LIFO)
                    .writeDebugLogs().build();
            ImageLoader.getInstance().init(config);
        }
    }

    /**
     * Records one more show of the URL: a first show stores 1, and a URL already present goes from
     * n to n + 1.
     */
    final void parseDelayMillis(String str) {
        if (urlCounts.containsKey(str)) {
            int i = ((Integer) urlCounts.get(str)).intValue() + 1;
            urlCounts.put(str, Integer.valueOf(i));
            return;
        }
        urlCounts.put(str, Integer.valueOf(1));
    }

    /**
     * Starts the URL load; its result comes back through handler3.
     */
    private void registerLoginReceiver() {
        TaskExecutor.execute(new LoadScreenSaverDataTask(this));
    }

    /**
     * Binds the two posters and the text button, then starts the PerformLongClickTask loop; it
     * needs setContentView done first, and it runs before the load that starts the slideshow,
     * which uses poster01 and poster02.
     */
    private void unregisterLoginReceiver() {
        this.poster01 = (ImageView) findViewById(ViewResources.poster_01);
        this.poster02 = (ImageView) findViewById(ViewResources.poster_02);
        this.textButton = (Button) findViewById(ViewResources.txt);
        this.textButton.setOnLongClickListener(new HiddenToastClickListener(this));
        this.handler3.post(this.performClickTask);
    }

    /**
     * Sends one "screensaver" analytics event per URL with its count, then clears the map, so each
     * flush reports only the shows since the previous one; a URL shown three times yields {"url":
     * ..., "count": 3}.
     */
    final synchronized void startLoginTimer() {
        if (urlCounts != null) {
            if (!urlCounts.isEmpty()) {
                Iterator iterator = urlCounts.keySet().iterator();
                while (iterator.hasNext()) {
                    JSONObject map = new JSONObject();
                    String str = (String) iterator.next();
                    int i = ((Integer) urlCounts.get(str)).intValue();
                    try {
                        map.put("url", str);
                        map.put("count", i);
                    } catch (JSONException exception) {
                        exception.printStackTrace();
                    }
                    PageAnalytics.trackEventData(this, "screensaver", map);
                }
                urlCounts.clear();
            }
        }
    }

    @Override
	public boolean canShowScreenSaver() {
        return false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Any key press ends the screen saver before the event is passed on.
        finish();
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void finish() {
        // Counts are flushed and the session ended first; clearing the URLs then makes a queued
        // slide or preload do nothing, and removing all handler3 callbacks stops the slideshow,
        // long-click and stats loops.
        startLoginTimer();
        PageAnalytics.endSession(getApplicationContext(), "ScreenSaverActivity", this.statsBundle);
        imageUrls.clear();
        handler3.removeCallbacksAndMessages(null);
        super.finish();
    }

    @Override
	public boolean interceptKeyEvent(KeyEvent event) {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(LayoutIds.activity_screen_saver);
        // Finishes when there is neither a network connection nor a cached response, since no
        // images could be listed.
        if (!(NetworkUtils.isNetworkAvailable(getApplicationContext())
                || !TextUtils
                .isEmpty(CodecSupport
                        .getScreenSaverCache(getApplicationContext())))) {
            finish();
        }
        // Per-image options used by SlideShowTask: a black image is shown while loading and on
        // failure, instead of the loader's default image.
        this.displayOptions = new DisplayImageOptions.Builder().cacheInMemory(false).cacheOnDisc(true).
                showImageForEmptyUri(DrawableResources.bg_black).showImageOnFail(DrawableResources.bg_black).
                showImageOnLoading(DrawableResources.bg_black).considerExifParams(true).
                bitmapConfig(Bitmap.Config.ARGB_8888).build();
        this.initImageLoader(this.getApplicationContext());
        try {
            this.screenReceiver = new DialogShowReceiver(this);
            this.registerReceiver(this.screenReceiver, new IntentFilter(
                    "myvst.intent.action.BROADCAST_DIALOG_SHOW"));
            // Unless the inherited flag is set, the keyguard is disabled and a bright-screen wake
            // lock is held until onDestroy releases it.
            if (!this.isXiaomi) {
                this.keyguardLock = ((KeyguardManager) this.getSystemService(Context.KEYGUARD_SERVICE)).newKeyguardLock("");
                this.keyguardLock.disableKeyguard();
                wakeLock = ((PowerManager) this
                        .getSystemService(Context.POWER_SERVICE)).newWakeLock(
                        PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                        | PowerManager.ON_AFTER_RELEASE, this
                        .getClass().getSimpleName());
                wakeLock.acquire();
            }

        } catch (Exception e1) {
            e1.printStackTrace();
        }
        // Views must be bound before the load task can start the slideshow.
        unregisterLoginReceiver();
        registerLoginReceiver();
        // The first stats flush comes after two minutes; SaveStatsTask repeats itself after that.
        this.handler3.postDelayed(new SaveStatsTask(this), 120000L);
    }

    @Override
    protected void onDestroy() {
        try {
            if (this.screenReceiver != null) {
                this.unregisterReceiver(this.screenReceiver);
            }
            if (!this.isXiaomi) {
                this.keyguardLock.reenableKeyguard();
                wakeLock.release();
            }
            super.onDestroy();
            // Ends the whole process once the activity is destroyed.
            System.exit(0);
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        // Triggers the invisible toast once more as the activity leaves the foreground.
        this.textButton.performLongClick();
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Starts the analytics session that finish() ends with the same bundle.
        PageAnalytics.startSession(getApplicationContext(), "ScreenSaverActivity", this.statsBundle);
        super.onResume();
    }

    @Override
	public boolean onSearchRequested() {
        finish();
        return super.onSearchRequested();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
	public boolean onTouchEvent(MotionEvent event) {
        finish();
        return super.onTouchEvent(event);
    }

    /**
     * Field initializers run at construction, so both tasks exist before onCreate posts them.
     */
    Runnable performClickTask = new PerformLongClickTask(this);
    Runnable slideTask = new SlideShowTask(this);
}
