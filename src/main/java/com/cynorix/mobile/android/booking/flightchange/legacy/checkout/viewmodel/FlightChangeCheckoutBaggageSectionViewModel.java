/*
 * Backs the baggage policy section from one optional Policy and shows it whenever a policy is
 * given. It is never a standby request, so the check box parts return empty text and an unchecked
 * state.
 */
package com.cynorix.mobile.android.booking.flightchange.legacy.checkout.viewmodel;

import android.view.View;

import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.booking.flightchange.legacy.checkout.model.Policy;

/**
 * View model for Baggage Policy section.
 * */
public class FlightChangeCheckoutBaggageSectionViewModel extends FlightChangeInformationSectionBaseViewModel {

    public FlightChangeCheckoutBaggageSectionViewModel(Policy policy) {
        // A null policy is accepted here; every getter then falls back to GONE or an empty string.
        this.policyOptional = Optional.fromNullable(policy);
        this.isStandbyRequest = false;
    }

    @Override
    public int getPolicyVisibility() {
        return policyOptional.isPresent()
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
        // Joins the policy's text lines with a blank line between each pair, so a list of two
        // lines becomes two paragraphs.
        return policyOptional.isPresent()
                ?getDelimiterSeparatedString("\n\n", policyOptional.get().getSectionText()) :
                "";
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
