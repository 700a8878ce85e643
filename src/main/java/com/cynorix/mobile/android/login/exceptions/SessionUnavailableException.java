/*
 * Checked exception with no message or cause, recognised only by its type.
 */
package com.cynorix.mobile.android.login.exceptions;

public class SessionUnavailableException extends Exception {
}
