/*
 * An empty final class with no members; it cannot be subclassed.
 */
package com.cynorix.mobile.android;

public final class PlaceholderEpsilon {
}
