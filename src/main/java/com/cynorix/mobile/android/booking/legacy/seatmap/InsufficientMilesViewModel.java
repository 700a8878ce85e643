package com.cynorix.mobile.android.booking.legacy.seatmap;

import com.google.gson.annotations.Expose;

/**
 * The insufficient miles dialog of the seat map, read straight from its dialog JSON: title and
 * body, the route, the price per passenger and for all passengers with their labels and currency,
 * and the two button labels.
 */
public class InsufficientMilesViewModel {

    @Expose
    private String title;
    @Expose
    private String body;
    @Expose
    private String origin;
    @Expose
    private String destination;
    @Expose
    private String totalPerPaxLabel;
    @Expose
    private String totalPerPax;
    @Expose
    private String totalAllPaxLabel;
    @Expose
    private String totalAllPax;
    @Expose
    private String currencyCode;
    @Expose
    private String confirmButtonText;
    @Expose
    private String cancelButtonText;

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getOrigin() {
        return origin;
    }

    public String getDestination() {
        return destination;
    }

    public String getTotalPerPaxLabel() {
        return totalPerPaxLabel;
    }

    public String getTotalPerPax() {
        return totalPerPax;
    }

    public String getTotalAllPaxLabel() {
        return totalAllPaxLabel;
    }

    public String getTotalAllPax() {
        return totalAllPax;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getConfirmButtonText() {
        return confirmButtonText;
    }

    public String getCancelButtonText() {
        return cancelButtonText;
    }
}
