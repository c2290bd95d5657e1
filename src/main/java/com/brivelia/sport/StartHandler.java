/*
 * Main-thread handler for the start activity's two messages. Message 0, posted by
 * DownloadTaskCallback, loads the fetched address into the activity as a Picasso target unless it
 * is null or empty. Message 1 opens MainActivity and finishes the start activity, and other codes
 * are ignored.
 */
package com.brivelia.sport;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.squareup.picasso.Picasso;

class StartHandler extends Handler {
    final SportStartActivity activity;

    StartHandler(SportStartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if(msg.what == 0){
            if(!TextUtils.isEmpty(activity.imageUrl)){
                Picasso.with(activity).load(activity.imageUrl).into(activity);
            }
        }else if(msg.what == 1){
            Intent intent = new Intent(activity, com.brivelia.sport.MainActivity.class);
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
