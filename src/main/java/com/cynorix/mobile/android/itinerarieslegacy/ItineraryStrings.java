package com.cynorix.mobile.android.itinerarieslegacy;

/**
 * Provides access to strings associated with the itineraries activity.
 */
public interface ItineraryStrings {

    /**
     * Retrieves the title for the itineraries list.
     *
     * @return the title for the itineraries list, as a {@link String}
     */
    String getTitle();

    /**
     * Retrieves the subtitle for the itineraries list.
     *
     * @return the subtitle for the itineraries list, as a {@link String}
     */
    String getSubtitle();
}
