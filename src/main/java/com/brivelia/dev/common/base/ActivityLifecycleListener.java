/*
 * Callback set that LifecycleApplication calls for each activity lifecycle step VSTBaseActivity
 * reports, one method per step, each given the activity concerned; onUserLeave matches
 * onUserLeaveHint.
 */
package com.brivelia.dev.common.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public interface ActivityLifecycleListener {

    void onStart(Activity activity);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onCreate(Activity activity, Bundle savedInstanceState);

    void onResume(Activity activity);

    void onSaveInstanceState(Activity activity, Bundle outState);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    void onUserLeave(Activity activity);
}
