package com.cynorix.mobile.android.booking.flightsearch.model;

import org.codehaus.jackson.annotate.JsonAnyGetter;
import org.codehaus.jackson.annotate.JsonAnySetter;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One entry of the search results' "paxTypesToDisplay" (the passenger types the results' passenger
 * dropdown offers, see SearchResultModel.shouldShowPassengerDropdown). Nothing in the app reads an
 * entry's fields by name, so the entry keeps every property it was read with, and writes them back
 * when SearchResultModel parcels itself as JSON.
 */
public class PassengerTypesToDisplay {

    private final Map<String, Object> properties = new LinkedHashMap<>();

    @JsonAnySetter
    public void setProperty(String name, Object value) {
        properties.put(name, value);
    }

    @JsonAnyGetter
    public Map<String, Object> getProperties() {
        return properties;
    }
}
