/*
 * Empty final class with no members, state or behavior.
 */
package com.cynorix.mobile.android.booking.legacy.checkout;

public final class CheckoutPlaceholder {
}
