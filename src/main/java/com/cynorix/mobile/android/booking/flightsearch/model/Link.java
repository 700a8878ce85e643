/*
 * Holds a link's description and rel strings, mapped from JSON with unknown keys ignored and
 * exposed read-only through getters; null values are left out when it is serialized.
 */
package com.cynorix.mobile.android.booking.flightsearch.model;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Link {

    @JsonSerialize (include = JsonSerialize.Inclusion.NON_NULL)
    private String description;

    @JsonSerialize (include = JsonSerialize.Inclusion.NON_NULL)
    private String rel;

    public String getDescription() {
        return description;
    }

    public String getRel() {
        return rel;
    }
}
