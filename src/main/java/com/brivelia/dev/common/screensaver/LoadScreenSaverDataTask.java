/*
 * Fetches the list of screen saver image URLs and hands it to the activity; it is started through
 * TaskExecutor. It requests the server's screensaver endpoint, falls back to the cached response
 * when the reply is empty, parses the "data" array into strings, saves the text as the new cache,
 * and posts the list to the activity's handler, where the slideshow and image preloading begin.
 */
package com.brivelia.dev.common.screensaver;

import android.text.TextUtils;

import com.brivelia.dev.common.config.CodecSupport;
import com.brivelia.dev.common.http.HttpClient2;
import com.brivelia.serverconfig.model.ServerConfig;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

class LoadScreenSaverDataTask implements Runnable {
    final ScreenSaverActivity activity;

    LoadScreenSaverDataTask(ScreenSaverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
    	/**
    	 * 由http请求获取数据，会出现无网络连接的情况
    	 */
        String r = HttpClient2.get(ServerConfig.getInstance(activity.getApplicationContext()).getServerVod() + "/api3.0/screensaver.action");
        // TextUtils.isEmpty also treats null as empty, so a null reply falls back to the cache
        // too; with no cache either, nothing is loaded and the slideshow never starts.
        if (TextUtils.isEmpty(r)) {
        	//请求失败，获取cache文件内的数据
            r = CodecSupport.getScreenSaverCache(activity.getApplicationContext());
            if (TextUtils.isEmpty(r)) {
                return;
            }
        }
        try {
            // A missing "data" key gives a null array, and its length() call then throws into the
            // catch below, so nothing is cached or posted.
            JSONArray array = new JSONObject(r).optJSONArray("data");
            final ArrayList<String> urls = new ArrayList<String>();
            for (int i = 0; i < array.length(); i += 1) {
                urls.add(array.optString(i));
            }
            // Only a response holding a "data" array is cached.
            CodecSupport.saveScreenSaverCache(activity.getApplicationContext(), r);
            // Posting to handler3 moves the list update and the slideshow onto the main thread.
            this.activity.handler3.post(new Runnable() {
                @Override
                public void run() {
                    // The activity may have finished while the request ran, and finish() has
                    // already cleared the list and removed handler callbacks.
                    if (activity.isFinishing()) {
                        return;
                    }
                    activity.imageUrls.addAll(urls);
                    activity.handler3.post(activity.slideTask);
                    activity.handler3.post(new PreloadImagesTask(LoadScreenSaverDataTask.this));
                }
            });
        } catch ( Exception localException) {
            localException.printStackTrace();
        }
    }
}
