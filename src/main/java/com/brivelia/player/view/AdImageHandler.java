/*
 * Handles loader requests on the worker thread's looper for its AdImageLoader: message 10 fetches
 * the ad URL list, message 11 downloads one image into the owner's bitmap cache, and every message
 * ends with a drainQueue check.
 */
package com.brivelia.player.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

class AdImageHandler extends Handler {
	
	final AdImageLoader owner;
	
	final Context context;
	
	AdImageHandler(AdImageLoader dlm, Looper looper, Context c) {
		super(looper);
		owner = dlm;
		context = c;
	}
	
	@Override
	public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        case 10:
            owner.loadUrls();
            break;
        case 11:
        	String url = (String)msg.obj;
        	
            if (!owner.bitmapCache.containsKey(url)) {
            	if(url.startsWith("http")) {
            		// Blocks this worker thread until the download finishes; a null result leaves
            		// the URL uncached.
            		Bitmap bm = owner.loadBitmapSync(context, url);
                	if(bm != null) {
                		BitmapDrawable bd = new BitmapDrawable(bm);
                		// Only a weak reference is stored, so the drawable can be collected while
                		// its key stays in the map.
                		WeakReference<BitmapDrawable> cached = new WeakReference<BitmapDrawable>(bd);
                		owner.bitmapCache.put(url, cached);
                	}
            	}
        	}
        	break;
        	
        default:
        	break;
        }
        
        if (!owner.drainQueue()) {
        }
	}
}
