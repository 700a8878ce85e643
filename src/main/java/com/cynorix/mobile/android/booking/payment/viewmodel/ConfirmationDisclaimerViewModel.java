/*
 * Disclaimer variant whose terms checkbox is always visible and counts as required for as long as
 * it stays unchecked.
 */
package com.cynorix.mobile.android.booking.payment.viewmodel;

import android.view.View;

import com.cynorix.mobile.android.booking.payment.actions.CreditCardEntryViewAction;

public class ConfirmationDisclaimerViewModel extends ConfirmationDisclaimerBaseViewModel {

    public ConfirmationDisclaimerViewModel(CreditCardEntryViewAction creditCardEntryViewAction) {
        super(creditCardEntryViewAction);
    }

    @Override
    public int getTermsAndConditionsVisibility() {
        return View.VISIBLE;
    }

    @Override
    public boolean isTermsAndConditionsRequired() {
        return !termsAndConditionsBoxChecked;
    }
}
