package com.cynorix.mobile.android.login.exceptions;

/**
 * Exception thrown when a database operation fails.
 */
public class DatabaseOperationException extends Exception {
}
