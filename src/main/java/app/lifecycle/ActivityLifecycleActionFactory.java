/*
 * Creates activity lifecycle actions by filling a LifecycleActionImpl.Builder with the name, start
 * point and parent, plus a LegacyUserAction built from that same name and parent, so both record
 * one action.
 */
package app.lifecycle;

import com.dynatrace.android.lifecycle.event.ActivityEventType;

import measurement.MeasurementPoint;
import useraction.LegacyUserAction;
import useraction.UserAction;

public class ActivityLifecycleActionFactory implements LifecycleActionFactory {
    @Override
    public LifecycleAction<ActivityEventType> createAction(String name, UserAction parentAction, MeasurementPoint startPoint) {
        LifecycleActionImpl.Builder builder = new LifecycleActionImpl.Builder();
        builder.setName(name);
        builder.setStartPoint(startPoint);
        builder.setParentAction(parentAction);
        builder.setLegacyAction(new LegacyUserAction(name, parentAction));
        // The new action starts with no end point and no recorded events.
        return new LifecycleActionImpl<>(builder);
    }
}
