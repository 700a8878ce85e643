/*
 * Turns MultiProductReceiptDetails into display fields for the multi-product details screen. It
 * keeps the record locator, the details link, the passenger list and a localized title. The
 * receipt date, formatted as a medium date, becomes primaryText. The total fare fills the
 * inherited amount fields.
 */
package com.cynorix.mobile.android.receipts.viewmodel;

import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter;
import com.cynorix.mobile.android.receipts.model.Amount;
import com.cynorix.mobile.android.receipts.model.MultiProductPassenger;
import com.cynorix.mobile.android.receipts.model.MultiProductReceiptDetails;
import com.cynorix.mobile.android.util.ResourceHelper;

import java.util.List;

public class MultiProductReceiptViewModel extends AmountViewModel {
    private final String recordLocator;
    private final String detailsUrl;
    private final String localizedTitle;
    private final List<MultiProductPassenger> passengers;

    public MultiProductReceiptViewModel(MultiProductReceiptDetails receiptDetails, ResourceHelper stringResolver) {
        recordLocator = receiptDetails.getRecordLocator();
        detailsUrl = receiptDetails.getDetailsLink().getHref();
        localizedTitle = stringResolver.getString(ResourceIds3.multi_product_receipt_title);
        passengers = receiptDetails.getPassengers();

        // Every inherited display field is assigned here in the constructor, so none of them
        // changes after construction.
        primaryText = DateFormatter.formatMediumDate(receiptDetails.getDate());
        Amount totalFare = receiptDetails.getTotalFare();
        tertiaryText = totalFare.format();
        currencyCode = totalFare.getCurrencyCode();
        // amountText receives the currency symbol, not a number; the formatted amount itself goes
        // to tertiaryText.
        amountText = totalFare.getCurrencySymbol();
    }

    public List<MultiProductPassenger> getPassengers() {
        return passengers;
    }

    public String getLocalizedTitle() {
        return localizedTitle;
    }

    public String getDetailsUrl() {
        return detailsUrl;
    }
}
