package activity.lifecycle;

import com.dynatrace.android.lifecycle.event.ActivityEventType;

import actions.ParentLifecycleAction;
import app.lifecycle.LifecycleAction;
import tracking.LifecyclePoint;

/**
 * Activity lifecycle tracker interface.
 */
public interface ActivityTracker {

    /**
     * Handles a lifecycle event of an activity.
     *
     * @param action  The lifecycle action.
     * @param session The parent lifecycle action.
     * @param handler The activity handler.
     */
    void onActivityEvent(LifecycleAction<ActivityEventType> action, ParentLifecycleAction session, ActivityHandler handler);

    /**
     * Creates a parent lifecycle action.
     *
     * @param id    The activity id.
     * @param point The lifecycle point.
     * @return The created parent lifecycle action.
     */
    ParentLifecycleAction createSession(String id, LifecyclePoint point);
}
