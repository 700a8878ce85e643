/*
 * Value holder pairing a tracking number, a last name and a search type. The fields are set once
 * by the constructor and are only read through getters.
 */
package app.baggage3;

import com.cynorix.mobile.android.baggage.model.BagSearchType;

public class BagSearchQuery {

    private String trackingNumber;
    private String lastName;
    private BagSearchType searchType;

    public BagSearchQuery(String trackingNumber, String lastName, BagSearchType searchType) {
        this.trackingNumber = trackingNumber;
        this.lastName = lastName;
        this.searchType = searchType;
    }

    public String getLastName() {
        return lastName;
    }

    public BagSearchType getSearchType() {
        return searchType;
    }

    public String getTrackingNumber() {
        return trackingNumber;
    }
}
