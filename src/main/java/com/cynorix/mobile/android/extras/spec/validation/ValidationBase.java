package com.cynorix.mobile.android.extras.spec.validation;

import java.util.Collections;
import java.util.List;

/**
 * What every {@link Validation} shares: evaluating runs the success or failure hook (both do
 * nothing unless overridden), and validations combine with and, or and not.
 */
public abstract class ValidationBase implements Validation {

    @Override
    public Boolean evaluate() {
        boolean valid = isValid();
        if (valid) {
            onSuccess();
        } else {
            onFailure();
        }
        return valid;
    }

    @Override
    public Validation and(Validation other) {
        return new AndValidation(this, other);
    }

    @Override
    public Validation or(Validation other) {
        return new OrValidation(this, other);
    }

    @Override
    public Validation not() {
        final Validation negated = this;
        return new ValidationBase() {
            @Override
            public Boolean isValid() {
                return !negated.isValid();
            }
        };
    }

    @Override
    public void onFailure() {
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public List<Validation> remainder() {
        return Collections.emptyList();
    }
}
