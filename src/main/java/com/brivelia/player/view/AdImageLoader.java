/*
 * Fetches the ad image URL list on a private HandlerThread, then serves images by rotating
 * position through Universal Image Loader and reports each result to the registered
 * DrawableCallbacks. The constructor starts the worker and posts the first list fetch, so
 * loadImageAt does nothing until that fetch has filled urls and at least one listener has been
 * added. URLs are appended on the worker under the instance lock, which loadImageAt also holds.
 * Impression counts are gathered per URL between startStats and stopStats, which sends them as one
 * analytics event.
 */
package com.brivelia.player.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.brivelia.common.advert.AdvertEntity;
import com.brivelia.common.advert.AdvertLoader;
import com.brivelia.dev.common.analytics.PageAnalytics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AdImageLoader {
	

	
	private boolean initialized = false;
	
	private long startTime;
	private boolean statsActive;
	
	private Context context;

	private HandlerThread workerThread = null;
	private Handler handler = null;
	
	/**
	 * Filled only by loadUrls; each fetch appends, so entries are not deduplicated.
	 */
	private ArrayList urls = new ArrayList();
	
	/**
	 * Maps a URL to a WeakReference of BitmapDrawable and is written by AdImageHandler; drainQueue
	 * reads only its keys.
	 */
	LinkedHashMap bitmapCache = new LinkedHashMap();
	
	ArrayList listeners = null;
	
	private JSONObject playStats;
	private JSONObject adCounts;
	
	/**
	 * Cleared when the ad list comes back empty, after which drainQueue always reports done;
	 * nothing here sets it back to true.
	 */
	private boolean hasUrls = true;
	

	public AdImageLoader(Context context) {
		this.context = context;
		startWorker(this.context);
		scheduleLoad();
		initialized = true;
	}
	
	Bitmap loadBitmapSync(Context context, String url) {

		if(!ImageLoader.getInstance().isInited())
			initImageLoader(context);
		
		return ImageLoader.getInstance().loadImageSync(url);
	}
	
	
	private void startWorker(Context context) {
		if (workerThread == null || !workerThread.isAlive()) {
			workerThread = new HandlerThread("uu");
			workerThread.start();
			handler = new AdImageHandler(this, workerThread.getLooper(), context);
		}
	}

	/**
	 * Ends the worker thread when the view that owns this loader is done with it.
	 */
	public void quitWorker() {
		if (workerThread != null) {
			workerThread.quit();
			workerThread = null;
		}
	}
	
	private void initImageLoader(Context context) {
		
		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
			.cacheInMemory(false)	// 不要将图片缓存在内存中
			.cacheOnDisc(true)		// 将图片缓存在磁盘
			.considerExifParams(true)
			.bitmapConfig(Bitmap.Config.ARGB_8888)
		.build();
		
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
			.defaultDisplayImageOptions(defaultOptions)
			.memoryCache(new UsingFreqLimitedMemoryCache(5 * 1024 * 1024)) 
			.discCacheSize(100 * 1024 * 1024)
			.threadPriority(Thread.NORM_PRIORITY - 2)
			.denyCacheImageMultipleSizesInMemory()
			.tasksProcessingOrder(QueueProcessingType.LIFO)
			.writeDebugLogs()
		.build();
		
		ImageLoader.getInstance().init(config);
	}
	
	
	private void onUrlPending(String url) {
	}
	
	final void loadUrls() {
		ArrayList adList = AdvertLoader.loadAdvertList(context, "AAAAAA");


		if(adList == null || adList.isEmpty()) {
			hasUrls = false;
		}
		else {
			AdvertEntity item = null;
			for(int i=0; i < adList.size(); i++) {
				item = (AdvertEntity)adList.get(i);
				synchronized (this) {
					urls.add(item.imgUrl);
				}
			}
		}
	}
	
	/**
	 * Returns true when no work is pending: either no ads exist or every URL has a bitmapCache
	 * entry. The loop walks a copy so appends cannot disturb it, and the first uncached URL ends
	 * the scan with false.
	 */
	final boolean drainQueue() {
		if(!hasUrls)
			return true;
		
		if (!urls.isEmpty()) {
			Iterator i = ((ArrayList)urls.clone()).iterator();
			String url;
			while (i.hasNext()) {
				url = (String) i.next();
				if (!bitmapCache.containsKey(url)) {
					onUrlPending(url);
					return false;
				}
			}
		}
		else {
			// An empty list with ads still expected queues another list fetch (message 10).
			scheduleLoad();
			return false;
		}
		
		return true;
	}
	
	private void scheduleLoad() {
		if (workerThread != null && workerThread.isAlive()) {
			handler.sendEmptyMessage(10);
		}
	}
	
	
	public void startStats() {
		startTime = System.currentTimeMillis();
		playStats = new JSONObject();
		adCounts = new JSONObject();
		statsActive = true;
	}
	
	
	//根据下标循环获取数据
	public synchronized void loadImageAt(int position) {
		if (urls.size() == 0 || listeners == null || listeners.isEmpty()) {
			return;
		}
		
		final int n = urls.size();
		
		int index = position;
		
		// Wraps negative positions up and large ones down: with 3 URLs, -4 becomes -1 and then 2,
		// and 7 becomes 1.
		while(index < 0) {
			index += n;
		}
		
		index %= n;
		
		String url = (String)urls.get(index);
		
		if(!ImageLoader.getInstance().isInited()) {
			initImageLoader(context);
		}
		
		// Counts an impression per request while stats are active, before the image has loaded.
		if(!TextUtils.isEmpty(url) && statsActive) {
			countAd(url);
		}
		
		//异步加载
		ImageLoader.getInstance().loadImage(url, new AdImageListener(this, url));
	}
	
	
	public void addListener(DrawableCallback dc) {
		if (listeners == null)
			listeners = new ArrayList();
		listeners.add(dc);
	}
	
	
	public void countAd(String url) {
		int count;
		if (adCounts !=  null) {
			try {
				// optInt yields 0 for an unseen URL, so its first showing stores 1.
				count = adCounts.optInt(url);
				adCounts.put(url, count+1);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	
	public void stopStats(String film, String platform) {
		try {
			statsActive = false;
			// Sends nothing unless startStats ran; pause_time is the number of milliseconds
			// elapsed since that call.
			if (playStats != null) {
				playStats.put("film_name", film);
				playStats.put("film_platform", platform);
				playStats.put("ad_count", adCounts);
				final long totalPlayTime = System.currentTimeMillis() - startTime;
				playStats.put("pause_time", totalPlayTime);
				PageAnalytics.trackEventData(context, "play_action_ad", playStats); // send play stats
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public boolean isInitialized() {
		return initialized;
	}
}
