/*
 * Builds the flight receipt view model for the details screen. On top of the base flight receipt,
 * it creates one FlightPassengerViewModel per passenger, and all of them share the receipt's form
 * of payment and the string resolver. It also records the details link and fills the shared amount
 * fields from the receipt total. The number of passengers built sets the multiplePassengers flag.
 */
package com.cynorix.mobile.android.receipts.viewmodel;

import com.cynorix.mobile.android.receipts.model.Amount;
import com.cynorix.mobile.android.receipts.model.FlightReceiptDetails;
import com.cynorix.mobile.android.receipts.model.FormOfPayment;
import com.cynorix.mobile.android.receipts.model.Passenger;
import com.cynorix.mobile.android.util.ResourceHelper;

import java.util.ArrayList;
import java.util.List;

public class FlightReceiptViewModel3 extends FlightReceiptViewModel {
    private final String detailsUrl;
    private final boolean multiplePassengers;
    private List<FlightPassengerViewModel> passengerViewModels = new ArrayList<>();
    private ResourceHelper stringResolver;

    public FlightReceiptViewModel3(FlightReceiptDetails flightReceiptDetails, ResourceHelper stringResolver) {
        super(flightReceiptDetails);
        // The resolver must be stored before the passenger list is built, because
        // buildPassengerViewModels hands this field to every FlightPassengerViewModel it creates.
        this.stringResolver = stringResolver;
        passengerViewModels = buildPassengerViewModels(flightReceiptDetails);
        detailsUrl = flightReceiptDetails.getDetailsLink().getHref();
        Amount total = flightReceiptDetails.getTotal();
        tertiaryText = total.format();
        currencyCode = total.getCurrencyCode();
        amountText = total.getCurrencySymbol();
        // Set only after the list exists. For example, two passengers give true, while one
        // passenger or none give false.
        multiplePassengers = passengerViewModels.size() > 1;
    }

    /**
     * Appends to the list the field initializer created before the constructor body ran, then
     * returns that same list. The assignment in the constructor therefore keeps a single instance.
     */
    private List<FlightPassengerViewModel> buildPassengerViewModels(FlightReceiptDetails flightReceiptDetails) {
        FormOfPayment fop = flightReceiptDetails.getFormOfPayment();
        for (Passenger passenger : flightReceiptDetails.getPassengers()) {
            passengerViewModels.add(new FlightPassengerViewModel(fop, passenger, stringResolver));
        }
        return passengerViewModels;
    }

    public String getDetailsUrl() {
        return detailsUrl;
    }

    public List<FlightPassengerViewModel> getPassengerViewModels() {
        return passengerViewModels;
    }

    public boolean isMultiplePassengers() {
        return multiplePassengers;
    }
}
