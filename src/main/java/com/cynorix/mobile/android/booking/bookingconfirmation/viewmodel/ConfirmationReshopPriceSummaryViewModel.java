/*
 * Wraps one line of the reshop price summary. It copies the label, post-label, formatted amount,
 * and the total and last-row flags from a PurchaseAllReshopPriceSummary so the list item layout
 * can bind them.
 */
package com.cynorix.mobile.android.booking.bookingconfirmation.viewmodel;

import android.content.Context;

import androidx.databinding.BaseObservable;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.ViewModel;
import com.cynorix.mobile.android.booking.checkout.services.model.purchaseallresponse.PurchaseAllReshopPriceSummary;

public class ConfirmationReshopPriceSummaryViewModel extends BaseObservable implements ViewModel {

    private boolean isTotal;
    private String label;
    private boolean isLast;
    private String postLabel;
    private String formattedValue;

    /**
     * The constructor is package-private, so rows can only be built by code in this package, and
     * the copied values never change afterwards.
     */
    ConfirmationReshopPriceSummaryViewModel(PurchaseAllReshopPriceSummary priceItem) {
        isTotal = priceItem.isTotal();
        label = priceItem.getLabel();
        isLast = priceItem.isLast();
        postLabel = priceItem.getPostLabel();
        formattedValue = priceItem.getFormattedValue();
    }

    public boolean isTotal() {
        return isTotal;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Picks the text_small dimension for the total row and text_xsmall for every other row.
     * getDimension returns pixels as a float and the cast truncates, so 13.5 px becomes 13.
     */
    public int valueTextSize(Context context) {
        return (int) (isTotal ? context.getResources().getDimension(R.dimen.text_small) : context.getResources().getDimension(R.dimen.text_xsmall));
    }

    public boolean isLast() {
        return isLast;
    }

    public String getPostLabel() {
        return postLabel;
    }

    public String getFormattedValue() {
        return formattedValue;
    }

    @Override
    public int dataBindingVariable() {
        return 159;
    }

    @Override
    public int layoutResId() {
        return R.layout.confirmation_reshop_price_summary_list_item;
    }
}
