/*
 * Callback that performs a side effect on one element and returns nothing.
 */
package com.cynorix.mobile.android.basemodule.commons.core.collections;

public interface Action2<E> {

    void apply(E e);
}
