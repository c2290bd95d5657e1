/*
 * Forwards handler messages to the owning VSTBaseActivity's handleMessage, dropping null messages
 * and any that arrive once the activity is finishing; those report as not handled.
 */
package com.brivelia.dev.common.base;

import android.os.Handler;
import android.os.Message;

class ActivityMessageCallback implements Handler.Callback {

    final VSTBaseActivity activity;

    ActivityMessageCallback(VSTBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg != null && !activity.isFinishing()) {
            return activity.handleMessage(msg);
        }
        return false;
    }
}
