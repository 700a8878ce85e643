/*
 * Holds one page of alternate itinerary results read from JSON: the itinerary list, a flag saying
 * whether more flights can be fetched, and the searches they came from. Later pages are merged by
 * appending to the same list and then updating the flag with setHasMoreFlights.
 */
package com.cynorix.mobile.trips.irop.domain;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;

import java.util.List;

public class IropAlternateItineraries implements ProguardJsonMappable {
    private List<IropAlternateItinerary> itineraries;
    private boolean hasMoreFlights;
    private IropAlternateSearches alternateSearches;

    public IropAlternateItineraries() {
    }

    public IropAlternateItineraries(List<IropAlternateItinerary> itineraries, IropAlternateSearches alternateSearches, boolean hasMoreFlights) {
        this.itineraries = itineraries;
        this.alternateSearches = alternateSearches;
        this.hasMoreFlights = hasMoreFlights;
    }

    public List<IropAlternateItinerary> getItineraries() {
        return itineraries;
    }

    public IropAlternateSearches getIropAlternateSearches() {
        return alternateSearches;
    }

    /**
     * Adds to the existing list in place, so it needs a non-null, modifiable list. Duplicates are
     * kept, and the hasMoreFlights flag is left unchanged.
     */
    public void appendAlternateItineraries(List<IropAlternateItinerary> itineraries) {
        this.itineraries.addAll(itineraries);
    }

    public boolean hasMoreFlights() {
        return hasMoreFlights;
    }

    public void setHasMoreFlights(boolean hasMoreFlights) {
        this.hasMoreFlights = hasMoreFlights;
    }
}
