/*
 * Declares a callback with no arguments and no result, which a lambda or method reference can
 * implement.
 */
package com.cynorix.mobile.android.basemodule.commons.util;

@FunctionalInterface
public interface VoidCallback {
    void invoke();
}
