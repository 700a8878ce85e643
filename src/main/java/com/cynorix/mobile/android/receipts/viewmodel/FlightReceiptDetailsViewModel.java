package com.cynorix.mobile.android.receipts.viewmodel;

import com.cynorix.mobile.android.receipts.model.FlightReceiptDetails;
import com.cynorix.mobile.android.util.ResourceHelper;

/**
 * Flight receipt detail model that adds a passenger fare itinerary to the parent's fields.
 */
public class FlightReceiptDetailsViewModel extends FlightReceiptViewModel {
    private PassengerFareViewModel itinerary;

    public FlightReceiptDetailsViewModel(FlightReceiptDetails flightReceiptDetails, ResourceHelper resourceHelper) {
        super(flightReceiptDetails);
        this.itinerary = createItinerary(flightReceiptDetails, resourceHelper);
        // Set after super(...) returns, so this overrides any value the parent constructor left in
        // recordLocator.
        recordLocator = flightReceiptDetails.getRecordLocator();
    }

    private PassengerFareViewModel createItinerary(FlightReceiptDetails flightReceiptDetails, ResourceHelper resourceHelper) {
        return new PassengerFareViewModel(flightReceiptDetails.getDocumentNumber(), flightReceiptDetails.getPassenger(), resourceHelper);
    }

    public PassengerFareViewModel getItinerary() {
        return itinerary;
    }
}
