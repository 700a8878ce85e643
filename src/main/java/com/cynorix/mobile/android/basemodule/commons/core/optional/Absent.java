package com.cynorix.mobile.android.basemodule.commons.core.optional;

import java.util.Collections;
import java.util.Set;

/**
 * The Optional that holds no value; one instance serves every type.
 */
final class Absent extends Optional<Object> {

    private static final long serialVersionUID = 0L;
    private static final Absent INSTANCE = new Absent();

    private Absent() {
    }

    @SuppressWarnings("unchecked")
    static <T> Optional<T> withType() {
        return (Optional<T>) (Optional<?>) INSTANCE;
    }

    @Override
    public Set<Object> asSet() {
        return Collections.emptySet();
    }

    /** Nothing to transform: the other Optional is the result. */
    @Override
    public <V> Optional<V> bind(Optional<V> other, Transformer<? super Object, V> transformer) {
        return Preconditions.requireNonNull(other);
    }

    @Override
    public boolean equals(Object object) {
        return object == this;
    }

    @Override
    public Object get() {
        throw new IllegalStateException("Optional.get() cannot be called on an absent value");
    }

    @Override
    public int hashCode() {
        return 0x79a31aac;
    }

    @Override
    public boolean isPresent() {
        return false;
    }

    @Override
    public <V> V map(Transformer<? super Object, V> transformer, V def) {
        return def;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Optional<Object> or(Optional<?> second) {
        return (Optional<Object>) Preconditions.requireNonNull(second);
    }

    @Override
    public Object or(Object defaultValue) {
        return Preconditions.checkNotNull(defaultValue, "use orNull() for a null default");
    }

    @Override
    public Object orNull() {
        return null;
    }

    @Override
    public String toString() {
        return "Optional.absent()";
    }

    private Object readResolve() {
        return INSTANCE;
    }
}
