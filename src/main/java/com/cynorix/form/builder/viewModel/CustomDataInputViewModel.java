/*
 * Validates a custom data input control by passing the value stored under the control's id to a
 * RequiredFieldValidator, showing the validator's message on failure and clearing the control's
 * error on success.
 */
package com.cynorix.form.builder.viewModel;

import com.cynorix.form.builder.model.CustomDataInputControl;

import form.rules.RequiredFieldValidator;

public class CustomDataInputViewModel extends BaseViewModel {

    private CustomDataInputControl control;

    private RequiredFieldValidator validator;

    public CustomDataInputViewModel(CustomDataInputControl control, RequiredFieldValidator validator) {
        this.control = control;
        this.validator = validator;
    }

    @Override
    public boolean validate() {
        // The value map is keyed by control id; a missing entry hands null to the validator.
        final String value = control.getValue().get(control.getId());

        if(!validator.isValid(value)) {
            showError(validator.getRequiredMessage(value));
            return false;
        }

        control.resetError();
        return true;
    }

    public String getHint() {
        return control.getHint();
    }

    public String getLabel() {
        return control.getLabel();
    }

    public void showError(String errorText) {
        control.showError(errorText);
    }
}
