package com.cynorix.mobile.android.extras.spec.validation;

/** Ready-made validations. */
public final class Validations {

    private Validations() {
    }

    /** Always holds (the start of a fold over validations). */
    public static Validation alwaysValid() {
        return new ValidationBase() {
            @Override
            public Boolean isValid() {
                return true;
            }
        };
    }
}
