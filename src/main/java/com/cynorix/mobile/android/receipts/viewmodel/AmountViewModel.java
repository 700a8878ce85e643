/*
 * Base data-binding model with five text fields that subclasses fill in their constructors. This
 * class sets none of them and only returns them, so any field a subclass leaves unset reads as
 * null.
 */
package com.cynorix.mobile.android.receipts.viewmodel;

import androidx.databinding.BaseObservable;

public class AmountViewModel extends BaseObservable {
    protected String primaryText;
    protected String secondaryText;
    protected String amountText;
    protected String currencyCode;
    protected String tertiaryText;

    public String getAmountText() {
        return amountText;
    }

    public String getPrimaryText() {
        return primaryText;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getSecondaryText() {
        return secondaryText;
    }

    public String getTertiaryText() {
        return tertiaryText;
    }
}
