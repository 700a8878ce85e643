/*
 * Holds the header display strings for the flight-change flow in protected fields that a subclass
 * sets. The getters return the fields unchanged, null if never set. Whether the departure date and
 * the header link are shown is left to subclasses.
 */
package com.cynorix.mobile.android.booking.flightchange.legacy;

public abstract class FlightChangeHeaderBaseViewModel {

    protected String headerTitle, headerText, description, departureDate, headerLinkText, headerLink;

    public String getDepartureDate() {
        return departureDate;
    }

    public String getDescription() {
        return description;
    }

    public String getHeaderLink() {
        return headerLink;
    }

    public String getHeaderLinkText() {
        return headerLinkText;
    }

    public String getHeaderText() {
        return headerText;
    }

    public String getHeaderTitle() {
        return headerTitle;
    }

    /**
     * The visibility of the date and the link is decided separately from their getters, which do
     * not check for null.
     */
    public abstract int getDepartureDateVisibility();

    public abstract int getHeaderLinkVisibility();
}
