/*
 * Supplies a comparable sort key; null keys sort first, even when reversed.
 */
package com.cynorix.mobile.android.basemodule.commons.core.collections;

public interface Valued<T> {


    Comparable<T> getValue();
}
