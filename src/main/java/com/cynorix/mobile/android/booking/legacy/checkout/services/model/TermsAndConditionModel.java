package com.cynorix.mobile.android.booking.legacy.checkout.services.model;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

/**
 * One term of the cart's purchase disclaimer: its title and its text.
 */
public class TermsAndConditionModel implements ProguardJsonMappable {

    @Expose
    private String termsConditionTitle;

    @Expose
    private String termsConditionDetails;

    public String getTermsConditionTitle() {
        return termsConditionTitle;
    }

    public String getTermsConditionDetails() {
        return termsConditionDetails;
    }
}
