/*
 * Fold step: takes the next element first, then the accumulated result.
 */
package com.cynorix.mobile.android.basemodule.commons.core.collections;

public interface Reducer<R, E> {
    R apply(E e, R result);
}
