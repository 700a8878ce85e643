/*
 * Hooks a baggage wizard uses to reshape its flow and to pick the next or previous form position
 * from the current form and collected data.
 */
package com.cynorix.mobile.android.baggage;

import app.form.FormView;

import com.cynorix.form.builder.model.Wizard;

import java.util.Map;

public interface WizardFlowHandler {
    Wizard modifyFlow(String flowName, Map<String, String> formData, Wizard wizard);

    int handleBackNavigation(int currentPosition, FormView current, Map<String, String> formData, Wizard wizard);

    int findNextForm(int currentPosition, FormView current, Map<String, String> formData, Wizard wizard);
}
