/*
 * Backs the amount-due section of flight change checkout from one optional Policy. It is never a
 * standby request, so the check box parts stay empty and unchecked, and the policy text shows only
 * when no payment is required.
 */
package com.cynorix.mobile.android.booking.flightchange.legacy.checkout.viewmodel;

import android.view.View;

import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.booking.flightchange.legacy.checkout.model.Policy;

public class FlightChangeAmountDueToPassengersViewModel extends FlightChangeInformationSectionBaseViewModel {
    boolean isPaymentRequired;

    public FlightChangeAmountDueToPassengersViewModel(Policy policy, boolean isPaymentRequired) {
        this.policyOptional = Optional.fromNullable(policy);
        this.isStandbyRequest = false;
        this.isPaymentRequired = isPaymentRequired;
    }

    @Override
    public int getPolicyVisibility() {
        // Visible only when payment is not required and a policy exists; for example, a present
        // policy with isPaymentRequired true gives GONE.
        return (!isPaymentRequired && policyOptional.isPresent())
                ? View.VISIBLE
                : View.GONE;
    }

    @Override
    public String getSectionHeader() {
        return policyOptional.isPresent()
                ? policyOptional.get().getSectionHeader()
                : "";
    }

    @Override
    public String getSectionText() {
        // Paragraphs are joined with a blank line between them; an absent policy yields an empty
        // string rather than null.
        return policyOptional.isPresent()
                ?getDelimiterSeparatedString("\n\n", policyOptional.get().getSectionText())
                : "";
    }

    @Override
    public Boolean getIsStandbyPolicyCheckBoxChecked() {
        return Boolean.FALSE;
    }

    @Override
    public String getCheckBoxSectionHeader() {
        return "";
    }

    @Override
    public String getCheckBoxSectionText() {
        return "";
    }
}
