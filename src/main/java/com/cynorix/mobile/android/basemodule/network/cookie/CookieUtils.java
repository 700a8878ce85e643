/*
 * Declares an empty final class with no members or behavior.
 */
package com.cynorix.mobile.android.basemodule.network.cookie;

public final class CookieUtils {
}
