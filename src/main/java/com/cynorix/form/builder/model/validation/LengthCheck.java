package com.cynorix.form.builder.model.validation;

import com.google.gson.annotations.Expose;

/**
 * Holds data for length validation: a message to be displayed in case of the check failure and a parameter for the controls value to be compared to.
 */
public class LengthCheck {

    @Expose
    private String failureMessage;

    /**
     * Inclusive bound: ValueValidator accepts a length equal to it for both the minimum and the
     * maximum check.
     */
    @Expose
    private int value;

    public String getFailureMessage() {
        return failureMessage;
    }

    public int getValue() {
        return value;
    }


}
