package com.cynorix.mobile.android.basemodule.network.exceptions;

/**
 * Thrown when a cache miss happens during a forced-cache mode request
 */

public class ForceCacheMissException extends RuntimeException {

    /**
     * Unchecked. For key "abc" the message reads "[FORCE CACHE] Cache Miss against cache key abc".
     */
    public ForceCacheMissException(String cacheKey) {
        super(String.format("[FORCE CACHE] Cache Miss against cache key %s", cacheKey));
    }
}
