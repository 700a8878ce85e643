/*
 * Holds one timed action. The name, start point, parent and legacy action are fixed from a Builder
 * at construction, while the end point, the per-type event map and the finished flag change
 * afterwards. Callers fill the Builder, construct the action, record events through
 * addLifecycleEvent and then set the end point.
 */
package app.lifecycle;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import lifecycleevents.LifecycleEvent;
import measurement.MeasurementPoint;
import useraction.LegacyUserAction;
import useraction.UserAction;

public class LifecycleActionImpl<T extends Enum<T>> implements LifecycleAction<T> {
    /**
     * Null until setEndPoint is called, and toString prints it as null before then.
     */
    private MeasurementPoint endPoint;
    /**
     * Keyed by event type, so a second event of the same type replaces the first one's point.
     */
    private final Map<T, MeasurementPoint> lifecycleEvents = new HashMap<>();
    /**
     * getFinishedFlag returns this same instance, so for example compareAndSet(false, true)
     * succeeds for only one caller.
     */
    private final AtomicBoolean finished = new AtomicBoolean(false);
    private final String name;
    private final MeasurementPoint startPoint;
    private final UserAction parentAction;
    @Deprecated
    private final LegacyUserAction legacyAction;

    /**
     * Reads the builder's values once, so later changes to the builder don't reach this action,
     * and builder fields that were never set stay null.
     */
    public LifecycleActionImpl(Builder builder) {
        name = builder.getName();
        startPoint = builder.getStartPoint();
        parentAction = builder.getParentAction();
        legacyAction = builder.getLegacyAction();
    }

    @Override
    public AtomicBoolean getFinishedFlag() {
        return finished;
    }

    @Override
    public MeasurementPoint getStartPoint() {
        return startPoint;
    }

    @Override
    public LegacyUserAction getLegacyAction() {
        return legacyAction;
    }

    @Override
    public Map<T, MeasurementPoint> getLifecycleEvents() {
        // Returns the live map, not a copy, so changes made by callers show up here.
        return lifecycleEvents;
    }

    @Override
    public MeasurementPoint getEndPoint() {
        return endPoint;
    }

    @Override
    public void addLifecycleEvent(LifecycleEvent<T> event) {
        // Keeps only the event's sequence number and timestamp, as a new MeasurementPoint.
        lifecycleEvents.put(event.getEventType(), new MeasurementPoint(event.getSequenceNumber(), event.getTimestamp()));
    }

    @Override
    public void setEndPoint(MeasurementPoint endPoint) {
        this.endPoint = endPoint;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public UserAction getParentAction() {
        return parentAction;
    }

    @Override
    public String toString() {
        // Leaves out the legacy action and the finished flag.
        return "LifecycleActionImpl{name='" + name + "', startPoint=" + startPoint + ", endPoint=" + endPoint + ", parentAction=" + parentAction
                + ", lifecycleEvents=" + lifecycleEvents + "}";
    }

    /**
     * Mutable holder with no validation and no build method; it is passed straight to the
     * LifecycleActionImpl constructor.
     */
    public static class Builder {
        private String name;
        private MeasurementPoint startPoint;
        private UserAction parentAction;
        @Deprecated
        private LegacyUserAction legacyAction;

        public String getName() {
            return name;
        }

        public UserAction getParentAction() {
            return parentAction;
        }

        public LegacyUserAction getLegacyAction() {
            return legacyAction;
        }

        public MeasurementPoint getStartPoint() {
            return startPoint;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setParentAction(UserAction parentAction) {
            this.parentAction = parentAction;
        }

        @Deprecated
        public void setLegacyAction(LegacyUserAction legacyAction) {
            this.legacyAction = legacyAction;
        }

        public void setStartPoint(MeasurementPoint startPoint) {
            this.startPoint = startPoint;
        }
    }
}
