/*
 * Converts one input element into one result value, possibly of another type.
 */
package com.cynorix.mobile.android.basemodule.commons.core.collections;

public interface Mapper<T, R> {

    R transform(T arg);
}
