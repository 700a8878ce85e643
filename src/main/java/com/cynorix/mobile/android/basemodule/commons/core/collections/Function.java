package com.cynorix.mobile.android.basemodule.commons.core.collections;

/** An action on one element, for the helpers of {@link CollectionUtilities}. */
public interface Function<T> extends CollectionUtilities.Block<T> {

    void apply(T input);

    @Override
    default void execute(T item) {
        apply(item);
    }
}
