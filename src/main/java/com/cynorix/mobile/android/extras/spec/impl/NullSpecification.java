package com.cynorix.mobile.android.extras.spec.impl;

import com.cynorix.mobile.android.extras.spec.Specification;

/** Satisfied by null. */
public class NullSpecification<E> extends Specification<NullSpecification<E>, E> {

    @Override
    public boolean match(E candidate) {
        return candidate == null;
    }
}
