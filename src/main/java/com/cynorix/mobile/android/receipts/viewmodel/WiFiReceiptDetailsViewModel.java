/*
 * Detail model for a Wi-Fi purchase receipt, with everything set once in the constructor. It fills
 * the inherited amount fields from the receipt's total Amount. It adds the first document's
 * description and number, the purchase date, a "name number" header and the link href.
 */
package com.cynorix.mobile.android.receipts.viewmodel;

import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter;
import com.cynorix.mobile.android.receipts.model.Amount;
import com.cynorix.mobile.android.receipts.model.Passenger;
import com.cynorix.mobile.android.receipts.model.WiFiReceiptDetails;

public class WiFiReceiptDetailsViewModel extends AmountViewModel {

    private final String description;
    private final String header;
    private final String href;

    public WiFiReceiptDetailsViewModel(WiFiReceiptDetails wiFiReceiptDetails) {
        Passenger passenger = wiFiReceiptDetails.getPassenger();
        // Reads the public total field directly; it must be non-null, because its code, symbol and
        // formatted text are used next.
        Amount amount = wiFiReceiptDetails.total;
        description = passenger.getFirstDocumentDescription();
        currencyCode = amount.getCurrencyCode();
        amountText = amount.getCurrencySymbol();
        tertiaryText = amount.format();
        primaryText = DateFormatter.formatMediumDate(wiFiReceiptDetails.getPurchasedOn());
        // Joined with one space; a null part appears as the text "null".
        header = passenger.getName() + " " + passenger.getSkyMilesNumber();
        secondaryText = passenger.getFirstDocumentNumber();
        this.href = wiFiReceiptDetails.getLink().getHref();
    }

    public String getDescription() {
        return description;
    }

    public String getHeader() {
        return header;
    }

        public String getHref() {
                return this.href;
        }
}
