/*
 * Watches contact URIs and, on a change, calls the owner's stop to start a reload when no change
 * time is recorded or the last one is older than the update interval.
 */
package cn.gardario.proguard;

import android.database.ContentObserver;
import android.os.Handler;

import cn.gardario.common.util.LogUtil;
import cn.gardario.preference.PreferenceUtil;

final class ContactChangeObserver extends ContentObserver {
    final ContactDataModel owner;

    ContactChangeObserver(ContactDataModel contactdatamodel, Handler handler) {
        super(handler);
        owner = contactdatamodel;
    }

    public void onChange(boolean flag) {
        super.onChange(flag);
        LogUtil.d("ContactDataModel", (new StringBuilder()).append("onChange:selfChange ").append(flag).toString());
        long l = System.currentTimeMillis();
        int i = PreferenceUtil.getUpdateInterval();
        LogUtil.i("ContactDataModel", (new StringBuilder()).append("----").append(l - owner.lastChangeTime).append("  ").append((l - owner.lastChangeTime) / 1000L).append(" ").append(i).toString());
        // The gap is cut to whole seconds and must exceed the interval: with an interval of 5,
        // 5999 ms gives 5 and no reload, while 6000 ms gives 6 and a reload.
        if(owner.lastChangeTime == 0L || (l - owner.lastChangeTime) / 1000L > (long)i)
            owner.stop();
    }
}
