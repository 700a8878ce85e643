/*
 * Checked exception that carries only its message, so callers must catch or declare it.
 */
package com.cynorix.mobile.android.mirivik.exception;

public class EmptyTripsException extends Exception {

    public EmptyTripsException(String message) {
        super(message);
    }
}
