package com.cynorix.form.builder.model;

import com.google.gson.annotations.Expose;

/**
 * One choice of a drop down: the value (code) that is submitted and the label that is shown.
 */
public class DropDownData {
    @Expose
    private String value;
    @Expose
    private String label;

    public DropDownData(String value, String label) {
        this.value = value;
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    /** The submitted code; the same as {@link #getValue()}. */
    public String getCode() {
        return value;
    }

    public String getLabel() {
        return label;
    }

    @Override
    public String toString() {
        return label;
    }
}
