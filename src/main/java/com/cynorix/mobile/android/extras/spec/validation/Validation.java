package com.cynorix.mobile.android.extras.spec.validation;

import java.util.List;

public interface Validation {

    Boolean evaluate();

    Validation and(Validation other);
    Validation or(Validation other);
    Validation not();

    /**
     * Returns a boxed Boolean; the And and Or subclasses combine two validations.
     */
    Boolean isValid();

    void onFailure();
    void onSuccess();

    /**
     * @return a list of the chained outstanding validations
     */
    List<Validation> remainder();

}
