/*
 * Factory contract for building lifecycle actions over ActivityEventType from a name, a parent
 * action and a start point.
 */
package app.lifecycle;

import com.dynatrace.android.lifecycle.event.ActivityEventType;

import measurement.MeasurementPoint;
import useraction.UserAction;

public interface LifecycleActionFactory {
    LifecycleAction<ActivityEventType> createAction(String name, UserAction parentAction, MeasurementPoint startPoint);
}
