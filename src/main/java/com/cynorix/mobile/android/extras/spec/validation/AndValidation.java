/*
 * Combines two validations so the result is valid only when both are, and evaluation stops after
 * the first one fails.
 */
package com.cynorix.mobile.android.extras.spec.validation;

public class AndValidation extends MultiValidation {

    public AndValidation(Validation first, Validation second) {
        super(first, second);
    }

    @Override
    public Boolean isValid() {
        return first.isValid() && second.isValid();
    }

}
