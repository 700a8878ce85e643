/*
 * Total-tax summary row for a recycler. It holds the formatted total, its currency symbol and
 * code, and the itemized tax rows shown beneath it. All of these are set once in the constructor
 * and read through getters. The class supplies the receipt total layout and a fixed binding
 * variable id.
 */
package com.cynorix.mobile.android.receipts.viewmodel;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.RecyclerComponent;

import java.util.List;

public class TotalTaxViewModel extends BaseObservable implements RecyclerComponent {

    @Bindable
    private final List<ReceiptRowViewModel> taxItems;
    @Bindable
    private final String formattedTotal;
    @Bindable
    private final String currencySymbol;
    @Bindable
    private final String currencyCode;
    @Bindable
    private boolean selected = false;

    public TotalTaxViewModel(String currencyCode, String formattedTotal, String currencySymbol, List<ReceiptRowViewModel> taxItems) {
        this.currencyCode = currencyCode;
        this.formattedTotal = formattedTotal;
        this.currencySymbol = currencySymbol;
        this.taxItems = taxItems;
    }

    @Override
    public int layoutResId() {
        return ResourceIds2.receipt_total_list_item;
    }

    @Override
    public int dataBindingVariable() {
        // Fixed data-binding variable id that the receipt total layout expects for this object.
        return 667;
    }

    public String getFormattedTotal() {
        return formattedTotal;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public List<ReceiptRowViewModel> getTaxItems() {
        return taxItems;
    }
}
