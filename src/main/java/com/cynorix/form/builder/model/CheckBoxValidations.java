package com.cynorix.form.builder.model;

import com.cynorix.form.builder.model.validation.MandatoryCheck;
import com.google.gson.annotations.Expose;

/**
 * The rules of a checkbox: only whether it must be checked, with the message shown when it is not.
 */
public class CheckBoxValidations {
    @Expose
    private MandatoryCheck mandatoryCheck;

    public CheckBoxValidations(MandatoryCheck mandatoryCheck) {
        this.mandatoryCheck = mandatoryCheck;
    }

    public MandatoryCheck getMandatoryCheck() {
        return mandatoryCheck;
    }
}
