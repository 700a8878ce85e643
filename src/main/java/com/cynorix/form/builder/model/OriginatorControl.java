package com.cynorix.form.builder.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The control whose value shows or hides the control that holds this: the other control's id and
 * the value that makes this one visible.
 */
public class OriginatorControl {
    @Expose
    @SerializedName(value = "controlId", alternate = {"id"})
    private String controlId;
    @Expose
    private String value;

    public String getControlId() {
        return controlId;
    }

    public String getValue() {
        return value;
    }
}
