/*
 * Holds one navigate value read from JSON for form tracking.
 */
package com.cynorix.form.builder.model;

import com.google.gson.annotations.Expose;

public class FormTrackingAction {
    @Expose
    private String navigate;

    public String getNavigate() {
        return navigate;
    }
}
