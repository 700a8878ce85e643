package com.cynorix.mobile.android.basemodule.network.exceptions;

/**
 * Signals a request dropped because the same request is already in flight; callers ignore it.
 */
public class DuplicateRequestException extends RuntimeException {

    public DuplicateRequestException() {
        super();
    }

    public DuplicateRequestException(String message) {
        super(message);
    }
}
