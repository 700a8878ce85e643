package com.cynorix.form.builder.viewModel;

import android.view.View;

import com.cynorix.form.builder.model.TextViewControl;

import java.util.Map;

import form.rules.MaxLengthValidator;

/**
 * View model of a plain text field of the form wizard ({@link TextViewControl}): the label, hint
 * and info icon the layout binds, and the length check of the entered text (the control's
 * maxLength rule), run as the other controls' view models run theirs.
 */
public class FormEditTextViewModel extends BaseViewModel {

    private final String requestParam;
    private final TextViewControl control;
    private final MaxLengthValidator validator;

    public FormEditTextViewModel(String requestParam, TextViewControl control, MaxLengthValidator validator) {
        this.requestParam = requestParam;
        this.control = control;
        this.validator = validator;
    }

    /** A hidden field, or one not shown yet, always passes; otherwise the text must fit the length limit. */
    @Override
    public boolean validate() {
        Map<String, String> value = control.getValue();
        if (value == null) {
            return true;
        }
        String text = value.get(requestParam);
        if (!validator.isWithinMaxLength(text)) {
            control.showError(validator.getValidationMessage(text));
            return false;
        }
        control.resetError();
        return true;
    }

    public String getLabel() {
        return control.getLabel();
    }

    public String getHint() {
        return control.getHint();
    }

    /** The info icon shows only when the control carries info to show. */
    public int getIconVisibility() {
        return control.getInfo() != null ? View.VISIBLE : View.GONE;
    }
}
