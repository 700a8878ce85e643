/*
 * Bundles a list of forms, a ReviewReport, a SubmitAction and a WizardDismissAlert, all read by
 * Gson. Only the form list has a setter, so it is the one part that can be replaced through this
 * class after reading.
 */
package com.cynorix.form.builder.model;

import com.google.gson.annotations.Expose;

import java.util.List;

public class Wizard {

    @Expose
    private List<Form> forms;

    @Expose
    private ReviewReport reviewReport;
    @Expose
    private SubmitAction submitAction;

    @Expose
    private WizardDismissAlert wizardDismissAlert;

    public List<Form> getForms() {
        return forms;
    }

    public ReviewReport getReviewReport() {
        return reviewReport;
    }

    public SubmitAction getSubmitAction() {
        return submitAction;
    }

    public WizardDismissAlert getWizardDismissAlert() {
        return wizardDismissAlert;
    }

    public void setForms(List<Form> forms) {
        this.forms = forms;
    }
}
