/*
 * Unchecked IllegalStateException subtype that only passes its message to the superclass.
 */
package com.cynorix.mobile.android.basemodule.network.exceptions;

public class UnknownRequestTypeException extends IllegalStateException {

    public UnknownRequestTypeException(String message) {
        super(message);
    }
}
