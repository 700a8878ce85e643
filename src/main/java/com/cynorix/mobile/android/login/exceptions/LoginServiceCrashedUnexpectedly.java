/*
 * Checked exception that can wrap an underlying cause or be thrown without one.
 */
package com.cynorix.mobile.android.login.exceptions;

public class LoginServiceCrashedUnexpectedly extends Exception {
    public LoginServiceCrashedUnexpectedly() {
    }

    public LoginServiceCrashedUnexpectedly(Throwable cause) {
        super(cause);
    }
}
