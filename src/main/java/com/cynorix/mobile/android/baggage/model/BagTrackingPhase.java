package com.cynorix.mobile.android.baggage.model;

/** Stage of the bag tracker: checked in, on its way, or arrived at the destination. */
public enum BagTrackingPhase {
    CHECKED,
    ENROUTE,
    ARRIVED
}
