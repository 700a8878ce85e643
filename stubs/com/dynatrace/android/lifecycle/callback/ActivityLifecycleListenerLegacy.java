// Stand-in for the Dynatrace Android agent (com.dynatrace.agent:agent-android), which no registry here serves.
// Monitoring SDK, not rebuilt: it records nothing and sends nothing.
package com.dynatrace.android.lifecycle.callback;

/** The listener for API levels below 29; like ActivityLifecycleListener, it does nothing. */
public class ActivityLifecycleListenerLegacy extends ActivityLifecycleListener {

    public ActivityLifecycleListenerLegacy(Object activityHandler, Object activityClassRecorder) {
        super(activityHandler, activityClassRecorder);
    }
}
