/*
 * Holds four strings that Gson reads for an alert: a title, a subtitle and the labels of a dismiss
 * button and a don't-dismiss button. No setter or constructor assigns them.
 */
package com.cynorix.form.builder.model;

import com.google.gson.annotations.Expose;

public class WizardDismissAlert {

    @Expose
    private String dismissButtonText;
    @Expose
    private String dontDismissButtonText;
    @Expose
    private String subtitle;
    @Expose
    private String title;

    public String getDismissButtonText() {
        return dismissButtonText;
    }

    public String getDontDismissButtonText() {
        return dontDismissButtonText;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }
}
