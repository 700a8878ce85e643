package com.cynorix.mobile.android.basemodule.commons.core.collections;

/** A test of one element, for the helpers of {@link CollectionUtilities}. */
public interface Predicate<T> extends CollectionUtilities.Filterable<T> {

    default boolean match(T item) {
        return test(item);
    }
}
