package com.cynorix.mobile.android.extras.spec.impl;

import com.cynorix.mobile.android.extras.spec.Specification;

import java.util.Collection;

/** Satisfied by an empty (or missing) collection. */
public class IsEmptyCollection<E> extends Specification<IsEmptyCollection<E>, Collection<E>> {

    @Override
    public boolean match(Collection<E> candidate) {
        return candidate == null || candidate.isEmpty();
    }
}
