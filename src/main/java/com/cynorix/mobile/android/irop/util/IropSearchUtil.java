package com.cynorix.mobile.android.irop.util;

import com.cynorix.mobile.services.bean.itineraries.Itinerary;

/**
 * The trip that a flight-disruption (IROP) search starts from, held for the app while the
 * traveller looks for other flights: its record locator, the traveller's names, the disrupted
 * segment and the original itinerary. Flight details fills it before the search; the search
 * screens read it back.
 */
public final class IropSearchUtil {

    private static final IropSearchUtil INSTANCE = new IropSearchUtil();

    private String recordLocator;
    private String firstName;
    private String lastName;
    private String segmentId;
    private String flightNumber;
    private Itinerary originalIropItinerary;

    private IropSearchUtil() {
    }

    public static IropSearchUtil getInstance() {
        return INSTANCE;
    }

    public String getRecordLocator() {
        return recordLocator;
    }

    public void setRecordLocator(String recordLocator) {
        this.recordLocator = recordLocator;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getSegmentId() {
        return segmentId;
    }

    public void setSegmentId(String segmentId) {
        this.segmentId = segmentId;
    }

    /** The disrupted flight's number; nothing in this build sets it, so it stays null. */
    public String getFlightNumber() {
        return flightNumber;
    }

    public Itinerary getOriginalIropItinerary() {
        return originalIropItinerary;
    }

    public void setOriginalIropItinerary(Itinerary originalIropItinerary) {
        this.originalIropItinerary = originalIropItinerary;
    }
}
