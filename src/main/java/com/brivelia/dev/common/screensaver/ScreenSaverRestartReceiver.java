/*
 * Starts ScreenSaverActivity in a new task whenever a broadcast arrives, unless the saved screen
 * saver title equals the first entry of the screen_saver_title string array.
 * FLAG_ACTIVITY_NEW_TASK lets the activity start from a receiver context, and a failed launch is
 * only logged.
 */
package com.brivelia.dev.common.screensaver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.brivelia.sport.R;

class ScreenSaverRestartReceiver extends BroadcastReceiver {
    final ScreenService service;

    ScreenSaverRestartReceiver(ScreenService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String title = com.brivelia.dev.common.config.CodecSupport.getScreenSaverTitle(context);
        String[] arrayNames = context.getResources().getStringArray(R.array.screen_saver_title);
        if (!arrayNames[0].equals(title)) {
            try {
                Intent intent2 = new Intent();
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent2.setPackage(this.service.getPackageName());
                intent2.setClass(context, ScreenSaverActivity.class);
                context.startActivity(intent2);
            } catch (Exception e) {
                Log.e("mMasterResetReciever:", e.toString());
            }
        }
    }
}
