/*
 * Declares an empty final class with no fields or methods.
 */
package com.cynorix.mobile.android.payment.legacy;

public final class LegacyPaymentConstants {}
