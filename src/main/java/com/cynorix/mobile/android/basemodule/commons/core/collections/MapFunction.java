package com.cynorix.mobile.android.basemodule.commons.core.collections;

/** Turns an element T into an R, for {@link CollectionUtilities#map}. */
public interface MapFunction<T, R> {

    R map(T element);
}
