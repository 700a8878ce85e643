/*
 * Gson model for a required-field rule: when the flag is true, view models show the message if the
 * control's value is missing.
 */
package com.cynorix.form.builder.model.validation;

import com.google.gson.annotations.Expose;

public class MandatoryCheck {

    @Expose
    private boolean value;

    @Expose
    private String failureMessage;

    public MandatoryCheck(boolean value, String failureMessage) {
        this.value = value;
        this.failureMessage = failureMessage;
    }

    public String getFailureMessage() {
        return failureMessage;
    }

    public boolean getValue() {
        return value;
    }
}
