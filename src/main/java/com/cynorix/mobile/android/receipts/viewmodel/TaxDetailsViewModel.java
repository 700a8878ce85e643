/*
 * Holds a tax total with its currency code and symbol, plus a list of breakdown rows, for the tax
 * details layout. Everything is fixed at construction except the expanded flag, which flips
 * between collapsed and expanded.
 */
package com.cynorix.mobile.android.receipts.viewmodel;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.ViewModel;

import java.util.List;

public class TaxDetailsViewModel extends BaseObservable implements ViewModel {

    @Bindable
    private final String amount;
    @Bindable
    private final String currencyCode;
    @Bindable
    private final String currencySymbol;
    @Bindable
    private final List<AmountDescriptionViewModel> taxBreakdownList;
    /**
     * Starts collapsed and changes only through setExpanded, which toggle also calls.
     */
    @Bindable
    private boolean expanded = false;

    public TaxDetailsViewModel(String currencyCode, String amount, String currencySymbol, List<AmountDescriptionViewModel> taxBreakdownList) {
        this.currencyCode = currencyCode;
        this.amount = amount;
        this.currencySymbol = currencySymbol;
        this.taxBreakdownList = taxBreakdownList;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getAmount() {
        return amount;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public List<AmountDescriptionViewModel> getTaxBreakdownList() {
        return taxBreakdownList;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        // Notifies even when the value is unchanged, so bound views always re-read the expanded
        // state after any call.
        notifyPropertyChanged(264);
    }

    public void toggle() {
        // Inverts the current flag, so false becomes true and observers are notified through
        // setExpanded.
        setExpanded(!expanded);
    }

    @Override
    public int dataBindingVariable() {
        return 665;
    }

    @Override
    public int layoutResId() {
        return R.layout.tax_details;
    }
}
