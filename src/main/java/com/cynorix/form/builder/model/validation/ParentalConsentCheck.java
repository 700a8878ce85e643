package com.cynorix.form.builder.model.validation;

import com.google.gson.annotations.Expose;

/**
 * Contains data for the Parental Consent check. It checks if a member needs parental consent
 */
public class ParentalConsentCheck {

    @Expose
    private String consentMessageBody;

    @Expose
    private String consentMessageTitle;

    /**
     * Years added to DateViewModel's reference date; with -13, a birth date after that shifted
     * date needs consent. Null skips the check.
     */
    @Expose
    private Integer minimumAgeYearOffset;

    public String getConsentMessageBody() {
        return consentMessageBody;
    }

    public String getConsentMessageTitle() {
        return consentMessageTitle;
    }

    public Integer getMinimumAgeYearOffset() {
        return minimumAgeYearOffset;
    }
}
