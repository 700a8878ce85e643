package com.cynorix.mobile.android.extras.spec.impl;

import com.cynorix.mobile.android.extras.spec.Specification;

import java.util.Objects;

/** Satisfied by a value equal to the target (two nulls are equal). */
public class EqualSpecification<E> extends Specification<EqualSpecification<E>, E> {

    private final E targetValue;

    public EqualSpecification(E targetValue) {
        this.targetValue = targetValue;
    }

    @Override
    public boolean match(E candidate) {
        return Objects.equals(targetValue, candidate);
    }
}
