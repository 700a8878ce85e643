package activity.lifecycle;

import android.app.Application;
import android.os.Build;

import com.dynatrace.android.agent.v_2;
import com.dynatrace.android.lifecycle.callback.ActivityLifecycleListener;
import com.dynatrace.android.lifecycle.callback.ActivityLifecycleListenerLegacy;

import actions.SessionAdapter;
import actions.SessionStore;
import app.lifecycle.LifecycleActionFactoryImpl;
import events.LifecycleEventMapper;
import events.LifecycleEventTimer;
import recording.ActivityClassRecorder;
import tracking.AgentReporter;

/**
 * Activity Lifecycle Registrar which Registers an Agent activity LifecycleCallbacks on the given Application.
 */
public class LifecycleRegistrar {
    /**
     * Kept so unregister removes the exact instance that was registered.
     */
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks;

    /**
     * Registers an Agent activity LifecycleCallbacks on the given Application.
     *
     * @param application an Application
     * @param agent       the agent
     */
    public void register(Application application, v_2 agent) {
        // Each call builds a fresh handler graph. A second register without unregister adds
        // another callback, and only the last is kept for removal.
        SessionAdapter sessionAdapter = new SessionAdapter(new SessionStore());
        AgentReporter agentReporter = new AgentReporter(agent);
        ActivityHandler activityHandler = new ActivityHandler(new LifecycleActionFactoryImpl(), new LifecycleEventMapper(), new LifecycleEventTimer(), agentReporter, sessionAdapter);
        ActivityClassRecorder activityClassRecorder = new ActivityClassRecorder();

        // Selects the listener by SDK level; API 29 is where pre and post lifecycle callbacks were
        // added to ActivityLifecycleCallbacks.
        if (Build.VERSION.SDK_INT >= 29) {
            lifecycleCallbacks = new ActivityLifecycleListener(activityHandler, activityClassRecorder);
        } else {
            lifecycleCallbacks = new ActivityLifecycleListenerLegacy(activityHandler, activityClassRecorder);
        }
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    /**
     * Removes the Agent Activity LifecycleCallbacks on the given Application.
     *
     * @param application The Application to remove the callbacks on
     */
    public void unregister(Application application) {
        // Does nothing if never registered. Clearing the field makes repeated calls harmless.
        if (lifecycleCallbacks != null) {
            application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
            lifecycleCallbacks = null;
        }
    }
}
