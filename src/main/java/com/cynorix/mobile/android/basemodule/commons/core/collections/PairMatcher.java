/*
 * Predicate over two elements; splitWhen passes each previous and next neighbour.
 */
package com.cynorix.mobile.android.basemodule.commons.core.collections;

public interface PairMatcher<E> {
    boolean matches(E left, E right);
}
