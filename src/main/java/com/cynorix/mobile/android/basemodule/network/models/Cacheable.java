package com.cynorix.mobile.android.basemodule.network.models;

/**
 * A response value with whether it came from the cache (a cache hit) or from the network.
 */
public class Cacheable<T> {

    private final T value;
    private final boolean cacheHit;

    public Cacheable(T value) {
        this(value, false);
    }

    public Cacheable(T value, boolean cacheHit) {
        this.value = value;
        this.cacheHit = cacheHit;
    }

    public T get() {
        return value;
    }

    public boolean isPresent() {
        return value != null;
    }

    public boolean isCacheHit() {
        return cacheHit;
    }
}
