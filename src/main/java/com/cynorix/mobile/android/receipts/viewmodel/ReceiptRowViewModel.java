/*
 * Immutable row model for a receipt list, bound into the receipt_row layout. It holds a title,
 * subtitle, amount text and currency code, all fixed at construction. The constructor takes
 * currencyCodeValue before amountText, so callers must pass both strings in that order or the two
 * will swap.
 */
package com.cynorix.mobile.android.receipts.viewmodel;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.RecyclerComponent;

public class ReceiptRowViewModel extends BaseObservable implements RecyclerComponent {

    @Bindable
    private final String amountText;
    @Bindable
    private final String title;
    @Bindable
    private final String subtitle;
    @Bindable
    private final String currencyCodeValue;

    public ReceiptRowViewModel(String title, String currencyCodeValue, String amountText, String subtitle) {
        this.title = title;
        this.currencyCodeValue = currencyCodeValue;
        this.amountText = amountText;
        this.subtitle = subtitle;
    }

    public String getAmountText() {
        return amountText;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The field is named currencyCodeValue, but the getter exposes it as getCurrencyCode.
     */
    public String getCurrencyCode() {
        return currencyCodeValue;
    }

    public String getSubtitle() {
        return subtitle;
    }

    @Override
    public int layoutResId() {
        return R.layout.receipt_row;
    }

    @Override
    public int dataBindingVariable() {
        return 35;
    }
}
