/*
 * Receives the Upgrade_Brocast that UpdateChecker sends. When its auto flag is set, it shows one
 * reused UpgradeDialog as a system alert window. With auto off, it passes the data to the optional
 * UpdateCallback and rebroadcasts it to the app's own package under a home update action.
 */
package com.brivelia.dev.common.update;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import com.brivelia.dev.common.cache.CacheStore;
import com.brivelia.dev.common.logging.AppUtils;
import com.brivelia.bootstrap.SoManagerLoader;

public class UpgradeReceiver extends BroadcastReceiver {
    private UpdateCallback updateCallback;

    private UpgradeDialog upgradeDialog;

    private void showDialog(Context context, Bundle data) {
        try {
            // One dialog per receiver instance, created on first use.
            if (upgradeDialog == null ) {
                upgradeDialog = new UpgradeDialog(context);
            }

            // While the dialog is visible, it keeps its current data and the new broadcast is
            // dropped.
            if(!upgradeDialog.isShowing()){
                // The system alert window type lets the dialog appear from a receiver context,
                // outside any activity.
                upgradeDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                upgradeDialog.setUpdateData(data);
                upgradeDialog.show();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        int old_code  = AppUtils.getVersionCode(context);
        int new_code  = extras.getInt("vercode");

        Log.i(SoManagerLoader.TAG,"UpgradeReceiver---> old_Code="+old_code+",new_code="+new_code);

        if(intent.getAction().equals("myvst.intent.action.Upgrade_Brocast")) {
            boolean b = extras.getBoolean("auto");
            boolean must = extras.getBoolean("must");
            if(b) {
                // With the "month" flag set, only prompt when the new version is more than 30 codes ahead
                if (CacheStore.getBoolean("month") && !must){
                    // With installed code 100 and an optional update, the bar becomes 130: vercode
                    // 131 shows the dialog and 130 does not.
                    old_code+=30;
                    if(new_code>old_code) {
                        showDialog(context, extras);
                    }
                } else {
                    showDialog(context, extras);
                }
            } else {
                if (updateCallback != null) {
                    updateCallback.onUpdate(extras);
                }
                // Forwards the same extras, limited to this app's package.
                Intent intentBrodcast = new Intent("com.brivelia.action.home.update");
                intentBrodcast.setPackage(context.getPackageName());
                intentBrodcast.putExtras(extras);
                context.sendBroadcast(intentBrodcast);
            }
        }
    }

}
