/*
 * Turns one tax line item into a label and a display amount for checkout.
 */
package com.cynorix.mobile.android.booking.checkout.viewmodel;

import android.content.Context;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.booking.checkout.services.model.triptotal.TaxLineItemTotalChargesModel;
import com.cynorix.mobile.android.util.currency.AirlineCurrency;

public class TaxTotalLineItemsViewModel {

    private TaxLineItemTotalChargesModel taxLineItemTotalChargesModel;

    public TaxTotalLineItemsViewModel(TaxLineItemTotalChargesModel taxLineItemTotalChargesModel) {
        this.taxLineItemTotalChargesModel = taxLineItemTotalChargesModel;
    }

    public String getTaxLineItemLabel() {
        return taxLineItemTotalChargesModel.getTaxDec();
    }

    public String getTaxLineItemAmount(Context context) {
        // Requires getTaxAmountAllPax() and its currency model to be non-null, since both are
        // dereferenced twice. AirlineCurrency formats the code and amount, and the result is
        // placed into the checkout_price_format resource.
        return context.getResources().getString(R.string.checkout_price_format,
                AirlineCurrency.format(
                        taxLineItemTotalChargesModel.getTaxAmountAllPax().getCurrencyModel().getCode(),
                        taxLineItemTotalChargesModel.getTaxAmountAllPax().getCurrencyModel().getAmount()));
    }
}
