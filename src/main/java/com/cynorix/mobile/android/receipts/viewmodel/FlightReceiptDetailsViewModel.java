/*
 * Adds a record locator and a PassengerFareViewModel to the flight receipt view model. The fare
 * model is built from the details' form of payment and passenger. Both are set once in the
 * constructor, after the superclass has taken its share of the same details.
 */
package com.cynorix.mobile.android.receipts.viewmodel;

import com.cynorix.mobile.android.receipts.model.FlightReceiptDetails;
import com.cynorix.mobile.android.util.ResourceHelper;

public class FlightReceiptDetailsViewModel extends FlightReceiptViewModel {
    private PassengerFareViewModel itinerary;
    private final String recordLocator;

    public FlightReceiptDetailsViewModel(FlightReceiptDetails flightReceiptDetails, ResourceHelper resourceHelper) {
        super(flightReceiptDetails);
        this.itinerary = createItinerary(flightReceiptDetails, resourceHelper);
        recordLocator = flightReceiptDetails.getRecordLocator();
    }

    /**
     * Passes the ResourceHelper on so that the fare view model can resolve its own strings.
     */
    private PassengerFareViewModel createItinerary(FlightReceiptDetails flightReceiptDetails, ResourceHelper resourceHelper) {
        return new PassengerFareViewModel(flightReceiptDetails.getFormOfPayment(), flightReceiptDetails.getPassenger(), resourceHelper);
    }

    public String getRecordLocator() {
        return recordLocator;
    }

    public PassengerFareViewModel getItinerary() {
        return itinerary;
    }
}
