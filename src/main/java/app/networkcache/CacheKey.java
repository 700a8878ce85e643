package app.networkcache;

import androidx.annotation.Nullable;

/**
 * Names the {@link NetworkCache} entry of a request and how long a stored answer stays fresh.
 * Services take it as the "Cache-Config" header in its {@link #toString()} form; the app's call
 * adapter reads it back with {@link #parse(String)}, answers from the cache while the entry is
 * fresh, and otherwise asks the network and stores the answer under the key.
 */
public final class CacheKey {

    private static final char SEPARATOR = '|';

    private final String key;
    private final long ttlMillis;

    private CacheKey(String key, long ttlMillis) {
        this.key = key;
        this.ttlMillis = ttlMillis;
    }

    /** A stored answer younger than {@code ttlMillis} is used instead of the network. */
    public static CacheKey create(String key, long ttlMillis) {
        return new CacheKey(key, ttlMillis);
    }

    /** Always asks the network; the answer still replaces the stored one. */
    public static CacheKey forceRefresh(String key) {
        return new CacheKey(key, 0L);
    }

    public String getKey() {
        return key;
    }

    public long getTtlMillis() {
        return ttlMillis;
    }

    /** The "Cache-Config" header value: key, separator, time to live in milliseconds. */
    @Override
    public String toString() {
        return key + SEPARATOR + ttlMillis;
    }

    /** The key a header value stands for, or null when there is none or it is not one of ours. */
    @Nullable
    public static CacheKey parse(@Nullable String headerValue) {
        if (headerValue == null) {
            return null;
        }
        int separator = headerValue.lastIndexOf(SEPARATOR);
        if (separator <= 0) {
            return null;
        }
        try {
            return new CacheKey(headerValue.substring(0, separator), Long.parseLong(headerValue.substring(separator + 1)));
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
