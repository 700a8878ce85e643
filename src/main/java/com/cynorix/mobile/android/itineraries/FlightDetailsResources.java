package com.cynorix.mobile.android.itineraries;

/** Texts that the flight details view models show in place of a seat number. */
public interface FlightDetailsResources {

    /** Shown for a checked-in passenger who has no seat yet. */
    String checkedInSeatMessage();

    /** Shown for a passenger who is not checked in and has no seat. */
    String notCheckedInSeatMessage();
}
