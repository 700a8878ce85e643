/*
 * Null checks that return the checked reference for inline use and throw NullPointerException on
 * null.
 */
package com.cynorix.mobile.android.basemodule.commons.core.optional;

public final class Preconditions {

    public static <T> T requireNonNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    /**
     * The message is String.valueOf(errorMessage), so a null message still works.
     */
    public static <T> T checkNotNull(T reference, Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }
}
