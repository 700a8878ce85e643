/*
 * A final class that declares no fields, methods or constructors.
 */
package com.cynorix.mobile.android.booking.legacy.bookingconfirmation.model;

public final class ConfirmationModelUtils {
}
