/*
 * Callback set for support-library fragment lifecycle steps, one method per step, each given the
 * fragment concerned, with onAttach also given the activity. LifecycleApplication's
 * dispatchFragment methods call each registered listener through these.
 */
package com.brivelia.dev.common.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

public interface FragmentLifecycleListener {

    void onStart(Fragment fragment);

    void onActivityResult(Fragment fragment, int requestCode, int resultCode, Intent data);

    void onAttach(Fragment fragment, Activity activity);

    void onCreate(Fragment fragment, Bundle savedInstanceState);

    void onResume(Fragment fragment);

    void onSaveInstanceState(Fragment fragment, Bundle outState);

    void onPause(Fragment fragment);

    void onActivityCreated(Fragment fragment, Bundle savedInstanceState);

    void onStop(Fragment fragment);

    void onDestroy(Fragment fragment);

    void onDetach(Fragment fragment);
}
