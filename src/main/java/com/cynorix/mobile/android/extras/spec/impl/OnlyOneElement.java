package com.cynorix.mobile.android.extras.spec.impl;

import com.cynorix.mobile.android.extras.spec.Specification;

import java.util.Collection;

/** Satisfied by a collection of exactly one element. */
@SuppressWarnings("rawtypes")
public class OnlyOneElement extends Specification<OnlyOneElement, Collection> {

    @Override
    public boolean match(Collection candidate) {
        return candidate != null && candidate.size() == 1;
    }
}
