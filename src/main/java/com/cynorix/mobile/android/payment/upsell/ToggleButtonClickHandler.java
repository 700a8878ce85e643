/*
 * Forwards a radio-group check change to the presenter, passing only the id of the checked button;
 * the group argument is not used.
 */
package com.cynorix.mobile.android.payment.upsell;

import android.widget.RadioGroup;

import com.cynorix.mobile.android.payment.upsell.presenter.PurchaseSummaryPresenter;

public class ToggleButtonClickHandler {
    private PurchaseSummaryPresenter purchaseSummaryPresenter;

    public ToggleButtonClickHandler(PurchaseSummaryPresenter purchaseSummaryPresenter) {
        this.purchaseSummaryPresenter = purchaseSummaryPresenter;
    }

    public void onRadioButtonClicked(RadioGroup group, int checkedId) {
        purchaseSummaryPresenter.onRadioButtonClicked(checkedId);
    }
}
