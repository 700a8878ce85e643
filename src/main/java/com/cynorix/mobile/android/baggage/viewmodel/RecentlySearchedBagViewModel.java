package com.cynorix.mobile.android.baggage.viewmodel;

import com.cynorix.mobile.android.baggage.model.BagSearchType;

/**
 * One earlier bag search of the recent-searches list (row layout recent_track_bag): the tracking
 * id searched (a bag tag number or a file reference number), the passenger's last name, and which
 * of the two the id is.
 */
public class RecentlySearchedBagViewModel {
    private final String trackingId;
    private final String lastName;
    private final BagSearchType searchType;

    public RecentlySearchedBagViewModel(String trackingId, String lastName, BagSearchType searchType) {
        this.trackingId = trackingId;
        this.lastName = lastName;
        this.searchType = searchType;
    }

    public String getTrackingId() {
        return trackingId;
    }

    public String getLastName() {
        return lastName;
    }

    public BagSearchType getSearchType() {
        return searchType;
    }
}
