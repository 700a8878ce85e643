/*
 * Function from a source value to a result, used by Optional.map and bind.
 */
package com.cynorix.mobile.android.basemodule.commons.core.optional;

public interface Transformer<T, V> {

    V apply(T source);
}
