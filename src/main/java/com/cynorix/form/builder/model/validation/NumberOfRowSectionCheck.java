package com.cynorix.form.builder.model.validation;

import com.google.gson.annotations.Expose;

/**
 * Holds data for row/section count validation: a message to be displayed in case of the check failure, a parameter for the controls value to
 * be compared to and a boolean flag showPopup to let UI decide should popup been shown or just validation been executed.
 *
 */
public class NumberOfRowSectionCheck {

    @Expose
    private String failureMessage;

    /**
     * Row or section count limit; with no constructor or setters, a value missing from the JSON
     * leaves it at 0.
     */
    @Expose
    private int value;

    @Expose
    private boolean showPopup;

    public String getFailureMessage() {
        return failureMessage;
    }

    public int getValue() {
        return value;
    }

    public boolean getShowPopup() {
        return showPopup;
    }
}
