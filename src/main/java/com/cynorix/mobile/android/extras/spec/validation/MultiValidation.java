package com.cynorix.mobile.android.extras.spec.validation;

import java.util.Arrays;
import java.util.List;

/** A validation made of two others, which the subclass combines in isValid. */
public abstract class MultiValidation extends ValidationBase {

    protected final Validation first;
    protected final Validation second;

    protected MultiValidation(Validation first, Validation second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public List<Validation> remainder() {
        return Arrays.asList(first, second);
    }
}
