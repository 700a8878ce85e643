/*
 * Holds the page name read from JSON for form tracking.
 */
package com.cynorix.form.builder.model;

import com.google.gson.annotations.Expose;

public class FormTrackingState {
    @Expose
    private String page;

    public String getPage() {
        return page;
    }
}
