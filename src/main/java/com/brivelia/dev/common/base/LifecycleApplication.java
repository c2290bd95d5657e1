/*
 * Application subclass that keeps one list of activity listeners and one of fragment listeners and
 * relays each lifecycle event to every listener in the matching list. VSTBaseActivity calls the
 * dispatchActivity methods from its own callbacks when its application is this class. Each
 * dispatch copies its list under the list's lock and then calls listeners outside the lock, so a
 * listener may register another without deadlock, and one registered during a dispatch is first
 * called on the next event. Listeners are called in registration order; registering one twice
 * makes it called twice, and none can be removed.
 */
package com.brivelia.dev.common.base;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import java.util.ArrayList;

public class LifecycleApplication extends Application {

    /**
     * Raw lists, each guarded by its own monitor and filled by the register methods below.
     */
    private final ArrayList activityListeners = new ArrayList();
    private final ArrayList fragmentListeners = new ArrayList();

    /**
     * Appends to the end of the list; a null listener is stored as well and would throw
     * NullPointerException on the next dispatch.
     */
    public void registerActivityLifecycleListener(ActivityLifecycleListener listener) {
        synchronized (activityListeners) {
            activityListeners.add(listener);
        }
    }

    public void registerFragmentLifecycleListener(FragmentLifecycleListener listener) {
        synchronized (fragmentListeners) {
            fragmentListeners.add(listener);
        }
    }

    /**
     * Copies the list while holding its lock, so the dispatch loops run over a fixed array;
     * returns null rather than an empty array when no listener is registered, and every caller
     * checks for that null.
     */
    private Object[] snapshotActivityListeners() {
        synchronized (activityListeners) {
            if (activityListeners.size() > 0) {
                return activityListeners.toArray();
            } else {
                return null;
            }
        }
    }

    /**
     * Same snapshot as for activities, taken under the fragment list's own lock.
     */
    private Object[] snapshotFragmentListeners() {
        synchronized (fragmentListeners) {
            if (fragmentListeners.size() > 0) {
                return fragmentListeners.toArray();
            } else {
                return null;
            }
        }
    }

    /**
     * Package-private, so only classes in this package, such as VSTBaseActivity, can dispatch
     * events.
     */
    void dispatchActivityStart(Activity activity) {
        Object[] listeners = snapshotActivityListeners();
        if (listeners != null) {
            // The cast cannot fail, because registerActivityLifecycleListener only accepts
            // ActivityLifecycleListener instances.
            for (int i = 0; i < listeners.length; i++) {
                ActivityLifecycleListener listener = (ActivityLifecycleListener) listeners[i];
                // An exception from one listener stops the loop, so listeners after it miss this
                // event.
                listener.onStart(activity);
            }
        }
    }

    /**
     * Called from VSTBaseActivity.onActivityResult after the superclass handled the result;
     * requestCode, resultCode and data pass through unchanged.
     */
    void dispatchActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Object[] listeners = snapshotActivityListeners();
        if (listeners != null) {
            for (int i = 0; i < listeners.length; i++) {
                ActivityLifecycleListener listener = (ActivityLifecycleListener) listeners[i];
                listener.onActivityResult(activity, requestCode, resultCode, data);
            }
        }
    }

    /**
     * Called after super.onCreate, so listeners see an activity whose base setup has run;
     * savedInstanceState is null on a first launch.
     */
    void dispatchActivityCreate(Activity activity, Bundle savedInstanceState) {
        Object[] listeners = snapshotActivityListeners();
        if (listeners != null) {
            for (int i = 0; i < listeners.length; i++) {
                ActivityLifecycleListener listener = (ActivityLifecycleListener) listeners[i];
                listener.onCreate(activity, savedInstanceState);
            }
        }
    }

    /**
     * Fragment events use the separate fragment list and lock, so a fragment dispatch never waits
     * on the activity list's lock.
     */
    void dispatchFragmentStart(Fragment fragment) {
        Object[] listeners = snapshotFragmentListeners();
        if (listeners != null) {
            for (int i = 0; i < listeners.length; i++) {
                FragmentLifecycleListener listener = (FragmentLifecycleListener) listeners[i];
                listener.onStart(fragment);
            }
        }
    }

    /**
     * Passes the fragment's request code, result code and data to each listener unchanged.
     */
    void dispatchFragmentResult(Fragment fragment, int requestCode, int resultCode, Intent data) {
        Object[] listeners = snapshotFragmentListeners();
        if (listeners != null) {
            for (int i = 0; i < listeners.length; i++) {
                FragmentLifecycleListener listener = (FragmentLifecycleListener) listeners[i];
                listener.onActivityResult(fragment, requestCode, resultCode, data);
            }
        }
    }

    /**
     * Listeners get both the fragment and the activity it is attached to.
     */
    void dispatchFragmentAttach(Fragment fragment, Activity activity) {
        Object[] listeners = snapshotFragmentListeners();
        if (listeners != null) {
            for (int i = 0; i < listeners.length; i++) {
                FragmentLifecycleListener listener = (FragmentLifecycleListener) listeners[i];
                listener.onAttach(fragment, activity);
            }
        }
    }

    /**
     * As with activities, savedInstanceState is null when the fragment is created for the first
     * time.
     */
    void dispatchFragmentCreate(Fragment fragment, Bundle savedInstanceState) {
        Object[] listeners = snapshotFragmentListeners();
        if (listeners != null) {
            for (int i = 0; i < listeners.length; i++) {
                FragmentLifecycleListener listener = (FragmentLifecycleListener) listeners[i];
                listener.onCreate(fragment, savedInstanceState);
            }
        }
    }

    /**
     * VSTBaseActivity sets its resumed flag before calling this, so isActivityResumed already
     * returns true inside the listeners.
     */
    void dispatchActivityResume(Activity activity) {
        Object[] listeners = snapshotActivityListeners();
        if (listeners != null) {
            for (int i = 0; i < listeners.length; i++) {
                ActivityLifecycleListener listener = (ActivityLifecycleListener) listeners[i];
                listener.onResume(activity);
            }
        }
    }

    /**
     * Listeners receive the same Bundle the framework saves, after the superclass has written to
     * it, so entries they add are saved with the state.
     */
    void dispatchActivitySaveState(Activity activity, Bundle outState) {
        Object[] listeners = snapshotActivityListeners();
        if (listeners != null) {
            for (int i = 0; i < listeners.length; i++) {
                ActivityLifecycleListener listener = (ActivityLifecycleListener) listeners[i];
                listener.onSaveInstanceState(activity, outState);
            }
        }
    }

    void dispatchFragmentResume(Fragment fragment) {
        Object[] listeners = snapshotFragmentListeners();
        if (listeners != null) {
            for (int i = 0; i < listeners.length; i++) {
                FragmentLifecycleListener listener = (FragmentLifecycleListener) listeners[i];
                listener.onResume(fragment);
            }
        }
    }

    /**
     * Relays the fragment's activity-created step with the same saved state Bundle.
     */
    void dispatchFragmentActivityCreated(Fragment fragment, Bundle savedInstanceState) {
        Object[] listeners = snapshotFragmentListeners();
        if (listeners != null) {
            for (int i = 0; i < listeners.length; i++) {
                FragmentLifecycleListener listener = (FragmentLifecycleListener) listeners[i];
                listener.onActivityCreated(fragment, savedInstanceState);
            }
        }
    }

    /**
     * resumed has already been cleared, so isActivityResumed returns false inside the listeners.
     */
    void dispatchActivityPause(Activity activity) {
        Object[] listeners = snapshotActivityListeners();
        if (listeners != null) {
            for (int i = 0; i < listeners.length; i++) {
                ActivityLifecycleListener listener = (ActivityLifecycleListener) listeners[i];
                listener.onPause(activity);
            }
        }
    }

    /**
     * Fragment pause goes only to fragment listeners; activity listeners are not told.
     */
    void dispatchFragmentPause(Fragment fragment) {
        Object[] listeners = snapshotFragmentListeners();
        if (listeners != null) {
            for (int i = 0; i < listeners.length; i++) {
                FragmentLifecycleListener listener = (FragmentLifecycleListener) listeners[i];
                listener.onPause(fragment);
            }
        }
    }

    void dispatchFragmentSaveState(Fragment fragment, Bundle outState) {
        Object[] listeners = snapshotFragmentListeners();
        if (listeners != null) {
            for (int i = 0; i < listeners.length; i++) {
                FragmentLifecycleListener listener = (FragmentLifecycleListener) listeners[i];
                listener.onSaveInstanceState(fragment, outState);
            }
        }
    }

    /**
     * Called after the activity's started flag is cleared.
     */
    void dispatchActivityStop(Activity activity) {
        Object[] listeners = snapshotActivityListeners();
        if (listeners != null) {
            for (int i = 0; i < listeners.length; i++) {
                ActivityLifecycleListener listener = (ActivityLifecycleListener) listeners[i];
                listener.onStop(activity);
            }
        }
    }

    void dispatchFragmentStop(Fragment fragment) {
        Object[] listeners = snapshotFragmentListeners();
        if (listeners != null) {
            for (int i = 0; i < listeners.length; i++) {
                FragmentLifecycleListener listener = (FragmentLifecycleListener) listeners[i];
                listener.onStop(fragment);
            }
        }
    }

    /**
     * Called after super.onDestroy, so listeners see an activity the framework has already torn
     * down.
     */
    void dispatchActivityDestroy(Activity activity) {
        Object[] listeners = snapshotActivityListeners();
        if (listeners != null) {
            for (int i = 0; i < listeners.length; i++) {
                ActivityLifecycleListener listener = (ActivityLifecycleListener) listeners[i];
                listener.onDestroy(activity);
            }
        }
    }

    void dispatchFragmentDestroy(Fragment fragment) {
        Object[] listeners = snapshotFragmentListeners();
        if (listeners != null) {
            for (int i = 0; i < listeners.length; i++) {
                FragmentLifecycleListener listener = (FragmentLifecycleListener) listeners[i];
                listener.onDestroy(fragment);
            }
        }
    }

    /**
     * Relays onUserLeaveHint, sent when the user moves away from the activity, for example with
     * the Home key.
     */
    void dispatchActivityUserLeave(Activity activity) {
        Object[] listeners = snapshotActivityListeners();
        if (listeners != null) {
            for (int i = 0; i < listeners.length; i++) {
                ActivityLifecycleListener listener = (ActivityLifecycleListener) listeners[i];
                listener.onUserLeave(activity);
            }
        }
    }

    /**
     * Detach is the last fragment step listeners are told about.
     */
    void dispatchFragmentDetach(Fragment fragment) {
        Object[] listeners = snapshotFragmentListeners();
        if (listeners != null) {
            for (int i = 0; i < listeners.length; i++) {
                FragmentLifecycleListener listener = (FragmentLifecycleListener) listeners[i];
                listener.onDetach(fragment);
            }
        }
    }

    /**
     * AppInitializer.init runs after super.onCreate, once per process when the application object
     * is created.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        AppInitializer.init(this);
    }
}
