/*
 * Flattens baggage receipt details into strings for a details screen. It fills the inherited
 * AmountViewModel fields and adds a description, header, record locator, base and tax amounts and
 * a link. Everything is computed once in the constructor from the passenger, the first EMD's total
 * and the receipt link. The details must have a passenger, an EMD total and a link, or the
 * constructor throws NullPointerException.
 */
package com.cynorix.mobile.android.receipts.viewmodel;

import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter;
import com.cynorix.mobile.android.receipts.model.Amount;
import com.cynorix.mobile.android.receipts.model.BaggageReceiptDetails;
import com.cynorix.mobile.android.receipts.model.Passenger;
import com.cynorix.mobile.android.receipts.model.Total;

/**
 * View model for the baggage receipt details
 */
public class BaggageDetailsViewModel extends AmountViewModel {
    private final String description;
    private final String header;
    private final String pnr;
    private final String taxAmountText;
    private final String baseAmountText;
    private final String referenceId;
    private String linkHref;

    public BaggageDetailsViewModel(BaggageReceiptDetails details) {
        Passenger passenger = details.getPassenger();
        Total total = details.getEmdTotal();
        Amount amount = total.getTotalAmount();
        referenceId = details.getReferenceId();
        description = passenger.getFirstEmdDescription();
        currencyCode = amount.getCurrencyCode();
        // amountText holds only the currency symbol, while the formatted grand total goes into
        // tertiaryText.
        amountText = amount.getCurrencySymbol();
        baseAmountText = total.getFormattedBaseAmount();
        tertiaryText = total.getFormattedTotalAmount();
        taxAmountText = total.getFormattedTaxAmount();
        primaryText = DateFormatter.formatMediumDate(details.getDate());
        // The name and the membership number are joined by one space. A null part shows as the
        // text "null", because string concatenation converts it that way.
        header = passenger.getName() + " " + passenger.getSkyMilesNumber();
        secondaryText = passenger.getFirstEmdNumber();
        linkHref = details.getLink().getHref();
        pnr = details.getPnr();
    }

    public String getDescription() {
        return description;
    }

    public String getHeader() {
        return header;
    }

    public String getPnr() {
        return pnr;
    }

    public String getBaseAmountText() {
        return baseAmountText;
    }

    public String getTaxAmountText() {
        return taxAmountText;
    }

    public String getHref2() {
        return linkHref;
    }
}
