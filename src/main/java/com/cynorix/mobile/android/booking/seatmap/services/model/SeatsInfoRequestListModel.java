package com.cynorix.mobile.android.booking.seatmap.services.model;

import com.google.gson.annotations.Expose;

/**
 * One passenger's seat on one leg in a flight change seat save: the seat offer and price, the
 * passenger, the leg, and the seat's row and column.
 */
public class SeatsInfoRequestListModel {

    @Expose
    private final String cartItemNumber;
    @Expose
    private final String offerId;
    @Expose
    private final String offerItemId;
    @Expose
    private final String price;
    @Expose
    private final String currencyCode;
    @Expose
    private final String decimalPrecisionCount;
    @Expose
    private final String passengerReferenceId;
    @Expose
    private final String tripId;
    @Expose
    private final String segmentId;
    @Expose
    private final String legId;
    @Expose
    private final String seatColumnName;
    @Expose
    private final String seatRowNumber;
    @Expose
    private final String origin;
    @Expose
    private final String destination;
    @Expose
    private final String firstName;
    @Expose
    private final String lastName;
    @Expose
    private final String seatProductCode;

    public SeatsInfoRequestListModel(String cartItemNumber, String offerId, String offerItemId, String price,
                                     String currencyCode, String decimalPrecisionCount, String passengerReferenceId,
                                     String tripId, String segmentId, String legId, String seatColumnName,
                                     String seatRowNumber, String origin, String destination, String firstName,
                                     String lastName, String seatProductCode) {
        this.cartItemNumber = cartItemNumber;
        this.offerId = offerId;
        this.offerItemId = offerItemId;
        this.price = price;
        this.currencyCode = currencyCode;
        this.decimalPrecisionCount = decimalPrecisionCount;
        this.passengerReferenceId = passengerReferenceId;
        this.tripId = tripId;
        this.segmentId = segmentId;
        this.legId = legId;
        this.seatColumnName = seatColumnName;
        this.seatRowNumber = seatRowNumber;
        this.origin = origin;
        this.destination = destination;
        this.firstName = firstName;
        this.lastName = lastName;
        this.seatProductCode = seatProductCode;
    }
}
