/*
 * Groups one passenger's receipts, total amount and EMDs for display. The name and membership
 * number are joined once, the receipts list and total are kept as given, and all the EMDs go into
 * a single EmdViewModel.
 */
package com.cynorix.mobile.android.receipts.viewmodel;

import androidx.databinding.BaseObservable;

import com.cynorix.mobile.android.receipts.model.Amount;
import com.cynorix.mobile.android.receipts.model.MultiProductPassenger;
import com.cynorix.mobile.android.receipts.model.Receipt;

import java.util.List;

public class MultiProductPassengerViewModel extends BaseObservable {

    private final String passengerName;
    private final List<Receipt> receipts;
    private final Amount total;
    private final EmdViewModel emdViewModels;

    public MultiProductPassengerViewModel(MultiProductPassenger multiProductPassenger) {
        // With both parts present this gives "name number" with one space between; a null part
        // appears as the text "null".
        passengerName = multiProductPassenger.getName() + " " + multiProductPassenger.getSkyMilesNumber();
        receipts = multiProductPassenger.getReceipts();
        total = multiProductPassenger.getTotal();
        emdViewModels = new EmdViewModel(multiProductPassenger.getEmds());
    }

    public String getPassengerName() {
        return passengerName;
    }

    public List<Receipt> getReceipts() {
        return receipts;
    }

    public Amount getTotal() {
        return total;
    }

    public EmdViewModel getEmdViewModels() {
        return emdViewModels;
    }

    public boolean hasReceipts() {
        // Needs a non-null receipts list; an empty list reports false.
        return !receipts.isEmpty();
    }
}
