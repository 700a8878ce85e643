/*
 * Combines two validations so the result is valid when either one is, and the second is skipped
 * once the first passes.
 */
package com.cynorix.mobile.android.extras.spec.validation;

public class OrValidation extends MultiValidation {

    public OrValidation(Validation first, Validation second) {
        super(first, second);
    }

    @Override
    public Boolean isValid() {
        return first.isValid() || second.isValid();
    }

}
