/*
 * Holds the relative paths of the payment details request, plain and v2, as constants of a
 * source-only annotation.
 */
package com.cynorix.mobile.android.payment;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PaymentServerPath
{
    String NON_PROXY_PAYMENT_DETAILS_PATH = "payment/paymentDetails";
    String NON_PROXY_PAYMENT_DETAILS_PATH_V2 = "payment/v2/paymentDetails";
}
