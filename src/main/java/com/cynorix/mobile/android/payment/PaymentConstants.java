/*
 * A final class with no members.
 */
package com.cynorix.mobile.android.payment;

public final class PaymentConstants {
}
