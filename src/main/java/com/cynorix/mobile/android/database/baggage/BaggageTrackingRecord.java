package com.cynorix.mobile.android.database.baggage;

/** A bag lookup the user made: the passenger, the file reference or bag tag, and when. */
public class BaggageTrackingRecord {

    private final String lastName;
    private final String fileReferenceNumber;
    private final String bagTagNumber;
    private final String dateOfLookup;
    private final int id;
    private final boolean waitingForBag;

    public BaggageTrackingRecord(String lastName, String fileReferenceNumber, String bagTagNumber,
                                 String dateOfLookup, int id, boolean waitingForBag) {
        this.lastName = lastName;
        this.fileReferenceNumber = fileReferenceNumber;
        this.bagTagNumber = bagTagNumber;
        this.dateOfLookup = dateOfLookup;
        this.id = id;
        this.waitingForBag = waitingForBag;
    }

    public String getLastName() {
        return lastName;
    }

    public String getFileReferenceNumber() {
        return fileReferenceNumber;
    }

    public String getBagTagNumber() {
        return bagTagNumber;
    }

    public String getDateOfLookup() {
        return dateOfLookup;
    }

    public int getId() {
        return id;
    }

    public boolean isWaitingForBag() {
        return waitingForBag;
    }
}
