package com.cynorix.mobile.android.mirivik.models;

/**
 * The passenger and leg whose seat map the Today screens open. It carries the same values as
 * CheckInParams, which the seat map flow configuration reads.
 */
public class SeatMapParams extends CheckInParams {

    public SeatMapParams(String legId, String segmentId, String firstNin, String lastNin,
                         String confirmationNumber, String firstName, String lastName) {
        super(legId, segmentId, firstNin, lastNin, confirmationNumber, firstName, lastName);
    }
}
