// Stand-in for the Dynatrace Android agent (com.dynatrace.agent:agent-android), which no registry here serves.
// Monitoring SDK, not rebuilt: it records nothing and sends nothing.
package com.dynatrace.android.lifecycle.callback;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** Activity callbacks that the agent would time; here each callback does nothing. */
public class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {

    /** Takes the agent's activity handler and activity class recorder, which nothing uses here. */
    public ActivityLifecycleListener(Object activityHandler, Object activityClassRecorder) {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
