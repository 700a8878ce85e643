/*
 * Extends the per-passenger fare view model with two values read from the same Passenger: a view
 * model built over the passenger's EMDs, and the passenger's total amount.
 */
package com.cynorix.mobile.android.receipts.viewmodel;

import com.cynorix.mobile.android.receipts.model.Amount;
import com.cynorix.mobile.android.receipts.model.FormOfPayment;
import com.cynorix.mobile.android.receipts.model.Passenger;
import com.cynorix.mobile.android.util.ResourceHelper;

public class FlightPassengerViewModel extends PassengerFareViewModel {
    private final EmdViewModel emds;
    private final Amount total;

    public FlightPassengerViewModel(FormOfPayment fop, Passenger passenger, ResourceHelper stringResolver) {
        super(fop, passenger, stringResolver);
        // Both values are taken once in the constructor, after the base class has already handled
        // the same passenger; the getters only return them.
        emds = new EmdViewModel(passenger.getEmds());
        total = passenger.getTotal();
    }

    public Amount getTotal() {
        return total;
    }

    public EmdViewModel getEmds() {
        return emds;
    }
}
