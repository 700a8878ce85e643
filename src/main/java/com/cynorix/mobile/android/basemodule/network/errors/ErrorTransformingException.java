/*
 * Checked exception that wraps a cause, taking its message from the cause's toString.
 */
package com.cynorix.mobile.android.basemodule.network.errors;

/**
 * Generic Error transformer exception
 */

public class ErrorTransformingException extends Exception {

    public ErrorTransformingException(Throwable throwable) {
        super(throwable);
    }
}
