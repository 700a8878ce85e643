/*
 * Contract for a timed action whose lifecycle events are grouped by an enum type T, with one
 * MeasurementPoint for each event type, beside a start point, a settable end point, a parent
 * action and a shared finished flag.
 */
package app.lifecycle;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import lifecycleevents.LifecycleEvent;
import measurement.MeasurementPoint;
import useraction.LegacyUserAction;
import useraction.UserAction;

public interface LifecycleAction<T extends Enum<T>> {
    AtomicBoolean getFinishedFlag();

    MeasurementPoint getStartPoint();

    @Deprecated
    LegacyUserAction getLegacyAction();

    Map<T, MeasurementPoint> getLifecycleEvents();

    MeasurementPoint getEndPoint();

    void addLifecycleEvent(LifecycleEvent<T> event);

    void setEndPoint(MeasurementPoint endPoint);

    String getName();

    UserAction getParentAction();
}
