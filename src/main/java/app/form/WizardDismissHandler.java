/*
 * Lets a form wizard enable a dismiss alert and build a submit action's request body from field
 * values.
 */
package app.form;

import com.cynorix.form.builder.model.WizardDismissAlert;

import java.util.Map;

public interface WizardDismissHandler {

    void enableWizardDismiss(WizardDismissAlert alert);

    Object getApiDataForSubmitActionBody(Map<String, String> formFieldsString);

}
