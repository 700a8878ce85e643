/*
 * Keeps one process-wide default payment mode in mutable static state, starting at MONEY. Callers
 * read it through the getter and replace it through the setter, so every reader sees the last
 * value set.
 */
package com.cynorix.mobile.android.payment.upsell.constants;

import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PaymentMode {

    @Retention(RetentionPolicy.SOURCE)
    public @interface PaymentRequestDef {}
    public static final String MIXED = "mixed";
    public static final String MONEY = "money";
    public static final String MILES = "miles";

    private static String defaultPaymentMode = MONEY;

    public static String getDefaultPaymentMode() {
        return defaultPaymentMode;
    }

    public static void setDefaultPaymentMode(@PaymentRequestDef String paymentMode) {
        // An argument that StringUtils2 treats as empty resets the default to MONEY. Any other
        // string is stored as given, because the annotation is kept only in source and checks
        // nothing at run time.
        if (StringUtils2.isEmptyOrNull(paymentMode)) {
            defaultPaymentMode = MONEY;
        } else {
            defaultPaymentMode = paymentMode;
        }
    }
}
