/*
 * Plain holder for one flight's origin, destination, stop text, label, position index and link id;
 * it declares only getters, and nothing in the class assigns the fields.
 */
package com.cynorix.mobile.android.booking.reviewAndPurchase.viewModel;

public class FlightDetail {

    private String destination;
    private int index;
    private String label;
    private String linkId;
    private String origin;
    private String stops;

    public String getDestination() {
        return destination;
    }

    public int getIndex() {
        return index;
    }

    public String getLabel() {
        return label;
    }

    public String getLinkId() {
        return linkId;
    }

    public String getOrigin() {
        return origin;
    }

    public String getStops() {
        return stops;
    }
}
