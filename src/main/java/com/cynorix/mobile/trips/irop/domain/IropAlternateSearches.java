/*
 * Carries the origin and destination airports and departure dates offered for alternate searches,
 * filled by Jackson. The dates arrive as yyyy-MM-dd strings and are converted to Date objects by
 * DepartureDatesDeserializer.
 */
package com.cynorix.mobile.trips.irop.domain;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.cynorix.mobile.trips.irop.apiclient.DepartureDatesDeserializer;

import java.util.Date;
import java.util.List;

import org.codehaus.jackson.map.annotate.JsonDeserialize;

public class IropAlternateSearches implements ProguardJsonMappable {
    private List<IropAirport> origins;
    private List<IropAirport> destinations;

    /**
     * Sends this field through the custom deserializer, which yields one Date per string in the
     * same order as the JSON array.
     */
    @JsonDeserialize(using = DepartureDatesDeserializer.class)
    private List<Date> departureDates;

    public IropAlternateSearches() {
    }

    public IropAlternateSearches(List<IropAirport> origins, List<IropAirport> destinations, List<Date> departureDates) {
        this.origins = origins;
        this.destinations = destinations;
        this.departureDates = departureDates;
    }

    public List<IropAirport> getDestinations() {
        return destinations;
    }

    public List<IropAirport> getOrigins() {
        return origins;
    }

    public List<Date> getDepartureDates() {
        return departureDates;
    }
}
