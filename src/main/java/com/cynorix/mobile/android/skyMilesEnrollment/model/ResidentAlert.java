/*
 * Gson model of the residentAlert node: a label plus required and visible flags, of which only
 * label and required have getters.
 */
package com.cynorix.mobile.android.skyMilesEnrollment.model;

import com.google.gson.annotations.Expose;

public class ResidentAlert {

    @Expose
    private boolean required;

    @Expose
    private String label;

    @Expose
    private boolean visible;

    public String getLabel() {
        return label;
    }

    public boolean isRequired() {
        return required;
    }
}
