package com.cynorix.form.builder.viewModel;

import android.content.res.Resources;
import android.view.View;

import com.cynorix.form.builder.model.PasswordInputControl;
import com.cynorix.mobile.android.R;

import java.util.HashMap;
import java.util.Map;

/**
 * View model of a password control: the password must pass the control's rules and, when the control asks for a
 * confirmation, the confirmation must repeat it.
 */
public class PasswordViewModel extends BaseViewModel {

    private final PasswordInputControl control;
    private final ValueValidator validator;
    private final Resources resources;

    public PasswordViewModel(PasswordInputControl control, ValueValidator validator, Resources resources) {
        this.control = control;
        this.validator = validator;
        this.resources = resources;
    }

    @Override
    public boolean validate() {
        if (control.getView() != null && View.GONE == control.getView().getVisibility()) {
            return true;
        }
        Map<String, String> values = control.getValue();
        String password = values.get(control.getId());
        Map<String, String> errors = new HashMap<>();
        if (!validator.isValidInput(password)) {
            errors.put("password", validator.getErrorMessage(password, control.getAlias()));
        } else if (control.isConfirmPassword() && !password.equals(values.get("confirmPassword"))) {
            errors.put("confirmPassword", resources.getString(R.string.error_passwords_do_not_match));
        }
        if (!errors.isEmpty()) {
            control.showError(errors);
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

    public String getConfirmPasswordHint() {
        return control.getConfirmPasswordHint();
    }

    public String getConfirmPasswordLabel() {
        return control.getConfirmPasswordLabel();
    }

    public int getConfirmPasswordVisibility() {
        return control.isConfirmPassword() ? View.VISIBLE : View.GONE;
    }

    public int getInfoVisibility() {
        return control.getInfo() != null ? View.VISIBLE : View.GONE;
    }
}
