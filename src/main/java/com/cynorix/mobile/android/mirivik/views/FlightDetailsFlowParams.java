package com.cynorix.mobile.android.mirivik.views;

/**
 * Tag of the flight details carousel item: the trip and segment whose details open.
 */
public class FlightDetailsFlowParams {

    private final String confirmationNumber;
    private final String segmentId;

    public FlightDetailsFlowParams(String confirmationNumber, String segmentId) {
        this.confirmationNumber = confirmationNumber;
        this.segmentId = segmentId;
    }

    public String getConfirmationNumber() {
        return confirmationNumber;
    }

    public String getSegmentId() {
        return segmentId;
    }
}
