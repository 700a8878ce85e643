/*
 * Declares an empty final class with no fields or methods.
 */
package com.cynorix.mobile.android.booking.legacy.checkout.adapter;

public final class CheckoutAdapterMarker {
}
