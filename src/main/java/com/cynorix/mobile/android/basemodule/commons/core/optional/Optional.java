/*
 * Holds a value that may be missing. Factories pick the subclass: Present wraps a non-null
 * reference, while absent stands for no value. Because the constructor is package-private, outside
 * code gets instances only from absent, fromNullable, fromString and of. It then reads them
 * through isPresent, get, or, orNull, map, bind and asSet.
 */
package com.cynorix.mobile.android.basemodule.commons.core.optional;

import java.io.Serializable;
import java.util.Set;

public abstract class Optional<T> implements Serializable {

    private static final long serialVersionUID = 0L;

    Optional() {
    }

    public static <T> Optional<T> absent() {
        return (Optional<T>) Absent.withType();
    }

    public static <T> Optional<T> fromNullable(T nullableReference) {
        return (nullableReference == null)
                ? Optional.<T>absent()
                : new Present<T>(nullableReference);
    }

    public static Optional<String> fromString(String string) {
        // An empty string counts as missing too, so "" gives absent and "a" gives a present
        // Optional.
        if (string == null || string.isEmpty()) {
            return absent();
        } else {
            return Optional.of(string);
        }
    }

    public static <T> Optional<T> of(T reference) {
        // Unlike fromNullable, a null reference throws NullPointerException here instead of giving
        // absent.
        return new Present<T>(Preconditions.requireNonNull(reference));
    }

    public abstract Set<T> asSet();

    public abstract <V> Optional<V> bind(Optional<V> other, Transformer<? super T, V> transformer);

    @Override
    public abstract boolean equals(Object object);

    public abstract T get();

    @Override
    public abstract int hashCode();

    public abstract boolean isPresent();

    public abstract <V> V map(Transformer<? super T, V> transformer, V def);

    public abstract Optional<T> or(Optional<? extends T> second);

    public abstract T or(T defaultValue);

    public abstract T orNull();

    @Override
    public abstract String toString();
}
