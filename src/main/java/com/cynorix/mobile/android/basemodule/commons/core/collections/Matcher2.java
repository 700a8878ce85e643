/*
 * Predicate that decides whether a single element matches and is kept.
 */
package com.cynorix.mobile.android.basemodule.commons.core.collections;

public interface Matcher2<E> {

    boolean match(E e);
}
