/*
 * Unchecked exception whose message names the cache directory that was not found.
 */
package com.cynorix.mobile.android.mirivik.exception;

public class CacheAbsentException extends IllegalStateException {

    public CacheAbsentException(String directoryName) {
        super(String.format("Couldn't find cache directory named %s", directoryName));
    }
}
