/*
 * Declares a final class with no members, named for purchase confirmation defaults.
 */
package com.cynorix.mobile.android.booking.flightchange.purchaseconfirmation.model;

public final class PurchaseConfirmationDefaults {
}
