/*
 * Base activity that reports each lifecycle step to LifecycleApplication's listeners when the
 * app's Application is that class, always after the superclass method has run. It updates its
 * resumed and started flags before dispatching and exposes resumed through isActivityResumed. Its
 * handler runs on the main looper and passes messages through ActivityMessageCallback to
 * handleMessage, which subclasses override; messages are dropped once the activity is finishing.
 */
package com.brivelia.dev.common.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentActivity;

public class VSTBaseActivity extends FragmentActivity {

    /**
     * Field initializers and instance blocks run in written order, so this callback exists before
     * the block below builds the handler with it.
     */
    private Handler.Callback messageCallback = new ActivityMessageCallback(this);

    private Thread uiThread;
    protected Handler handler;
    private boolean resumed = false;
    private boolean started = false;

    {
        uiThread = Looper.getMainLooper().getThread();
        // Bound to the main looper, so messages are handled on the UI thread whichever thread
        // posts them.
        handler = new Handler(Looper.getMainLooper(), messageCallback);
    }

    /**
     * Checked on every callback so the activity also works in apps whose Application is another
     * class; in that case nothing is dispatched.
     */
    private boolean hasLifecycleApp() {
        return getApplication() instanceof LifecycleApplication;
    }

    /**
     * Handles nothing and returns false; subclasses override it to handle their messages, which
     * arrive on the main thread.
     */
    protected boolean handleMessage(Message message) {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (hasLifecycleApp()) {
            ((LifecycleApplication) getApplication()).dispatchActivityResult(this, requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (hasLifecycleApp()) {
            ((LifecycleApplication) getApplication()).dispatchActivityCreate(this, savedInstanceState);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (hasLifecycleApp()) {
            ((LifecycleApplication) getApplication()).dispatchActivityDestroy(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
        if (hasLifecycleApp()) {
            ((LifecycleApplication) getApplication()).dispatchActivityPause(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        if (hasLifecycleApp()) {
            ((LifecycleApplication) getApplication()).dispatchActivityResume(this);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (hasLifecycleApp()) {
            ((LifecycleApplication) getApplication()).dispatchActivitySaveState(this, outState);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        started = true;
        if (hasLifecycleApp()) {
            ((LifecycleApplication) getApplication()).dispatchActivityStart(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        started = false;
        if (hasLifecycleApp()) {
            ((LifecycleApplication) getApplication()).dispatchActivityStop(this);
        }
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        if (hasLifecycleApp()) {
            ((LifecycleApplication) getApplication()).dispatchActivityUserLeave(this);
        }
    }

    /**
     * True between onResume and onPause, false otherwise.
     */
    public final boolean isActivityResumed() {
        return resumed;
    }
}
