/*
 * Gson-bound validation settings for a date control, with each @Expose field read from JSON and
 * offered through a getter; DateControl takes its consent dialog text from the parental consent
 * check.
 */
package com.cynorix.form.builder.model;

import com.cynorix.form.builder.model.validation.MandatoryCheck;
import com.cynorix.form.builder.model.validation.ParentalConsentCheck;
import com.google.gson.annotations.Expose;

public class DateValidations {
    @Expose
    private MandatoryCheck mandatoryCheck;
    @Expose
    private ParentalConsentCheck parentalConsentCheck;
    @Expose
    private String failureMessage;
    @Expose
    private String invalidDateMessage;
    /**
     * Boxed Integer, so an offset absent from the JSON stays null rather than becoming 0.
     */
    @Expose
    private Integer startYearOffset;
    @Expose
    private Integer endYearOffset;

    public MandatoryCheck getMandatoryCheck() {
        return mandatoryCheck;
    }

    public ParentalConsentCheck getParentalConsentCheck() {
        return parentalConsentCheck;
    }

    public String getFailureMessage() {
        return failureMessage;
    }

    public String getInvalidDateMessage() { return invalidDateMessage; }

    public Integer getStartYearOffset() {
        return startYearOffset;
    }

    public Integer getEndYearOffset() {
        return endYearOffset;
    }
}
