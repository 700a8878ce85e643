package com.cynorix.mobile.android.basemodule.commons.core.optional;

import java.util.Collections;
import java.util.Set;

/**
 * The Optional that holds a non-null value.
 */
final class Present<T> extends Optional<T> {

    private static final long serialVersionUID = 0L;
    private final T reference;

    Present(T reference) {
        this.reference = reference;
    }

    @Override
    public Set<T> asSet() {
        return Collections.singleton(reference);
    }

    /** The transformed value, absent when the transformer gives null. */
    @Override
    public <V> Optional<V> bind(Optional<V> other, Transformer<? super T, V> transformer) {
        return Optional.fromNullable(transformer.apply(reference));
    }

    @Override
    public boolean equals(Object object) {
        return object instanceof Present && reference.equals(((Present<?>) object).reference);
    }

    @Override
    public T get() {
        return reference;
    }

    @Override
    public int hashCode() {
        return 0x598df91c + reference.hashCode();
    }

    @Override
    public boolean isPresent() {
        return true;
    }

    @Override
    public <V> V map(Transformer<? super T, V> transformer, V def) {
        V value = transformer.apply(reference);
        return value == null ? def : value;
    }

    @Override
    public Optional<T> or(Optional<? extends T> second) {
        Preconditions.requireNonNull(second);
        return this;
    }

    @Override
    public T or(T defaultValue) {
        Preconditions.checkNotNull(defaultValue, "use orNull() for a null default");
        return reference;
    }

    @Override
    public T orNull() {
        return reference;
    }

    @Override
    public String toString() {
        return "Optional.of(" + reference + ")";
    }
}
