/*
 * Wraps one price-summary line from a reshop purchase response as a recycler row. All five values
 * are copied at construction and never change. valueTextSize picks the total or the regular value
 * dimension according to the isTotal flag, and the layout and binding ids tie the row to its
 * layout.
 */
package com.cynorix.mobile.android.booking.legacy.bookingconfirmation.viewmodel;

import android.content.Context;

import androidx.databinding.BaseObservable;

import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.RecyclerComponent;
import com.cynorix.mobile.android.booking.checkout.services.model.purchaseallresponse.PurchaseAllReshopPriceSummary;

import resources.DimensionIds;

public class ConfirmationReshopPriceSummaryViewModel extends BaseObservable implements RecyclerComponent {

    private boolean isTotal;
    private String label;
    private boolean isLast;
    private String postLabel;
    private String formattedValue;

    ConfirmationReshopPriceSummaryViewModel(PurchaseAllReshopPriceSummary priceSummary) {
        isTotal = priceSummary.isTotal();
        label = priceSummary.getLabel();
        isLast = priceSummary.isLast();
        postLabel = priceSummary.getPostLabel();
        formattedValue = priceSummary.getFormattedValue();
    }

    @Override
    public int layoutResId() {
        return ResourceIds2.confirmation_reshop_price_summary_row;
    }

    @Override
    public int dataBindingVariable() {
        return 152;
    }

    public boolean isTotal() {
        return isTotal;
    }

    public String getLabel() {
        return label;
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

    /**
     * getDimension returns pixels as a float, and the cast truncates them. For example, 15.75
     * becomes 15.
     */
    public int valueTextSize(Context context) {
        return (int) (isTotal
                ? context.getResources().getDimension(DimensionIds.total_value_text_size)
                : context.getResources().getDimension(DimensionIds.value_text_size));
    }
}
