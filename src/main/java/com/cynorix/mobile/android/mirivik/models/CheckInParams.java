package com.cynorix.mobile.android.mirivik.models;

/**
 * Identifies one passenger on one leg of a trip for check-in and seat map flows: leg and segment
 * ids, the passenger's name numbers (NIN) and names, and the confirmation number. Origin and
 * destination are known only when the caller passes them.
 */
public class CheckInParams {

    private final String legId;
    private final String segmentId;
    private final String firstNin;
    private final String lastNin;
    private final String confirmationNumber;
    private final String firstName;
    private final String lastName;
    private final String originCode;
    private final String destinationCode;

    public CheckInParams(String legId, String segmentId, String firstNin, String lastNin,
                         String confirmationNumber, String firstName, String lastName) {
        this(legId, segmentId, firstNin, lastNin, confirmationNumber, firstName, lastName, null, null);
    }

    public CheckInParams(String legId, String segmentId, String firstNin, String lastNin,
                         String confirmationNumber, String firstName, String lastName,
                         String originCode, String destinationCode) {
        this.legId = legId;
        this.segmentId = segmentId;
        this.firstNin = firstNin;
        this.lastNin = lastNin;
        this.confirmationNumber = confirmationNumber;
        this.firstName = firstName;
        this.lastName = lastName;
        this.originCode = originCode;
        this.destinationCode = destinationCode;
    }

    public String getLegId() {
        return legId;
    }

    public String getSegmentId() {
        return segmentId;
    }

    public String getFirstNin() {
        return firstNin;
    }

    public String getLastNin() {
        return lastNin;
    }

    public String getConfirmationNumber() {
        return confirmationNumber;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getOriginCode() {
        return originCode;
    }

    public String getDestinationCode() {
        return destinationCode;
    }
}
