/*
 * Checked exception for an itinerary that failed to load; its message is fixed.
 */
package com.cynorix.mobile.android.itinerarieslegacy.util;

public class ItineraryNotFoundException extends Exception {
    public ItineraryNotFoundException() {
        super("Itinerary could not be loaded properly, check the line number");
    }
}
