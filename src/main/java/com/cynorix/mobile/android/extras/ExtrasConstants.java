/*
 * Shared string keys and integer codes for the extras screens. These are two result extra names,
 * the complete, progress and error codes that ExtrasManageCartListener posts to its Handler, and
 * two request codes in the 9000 range.
 */
package com.cynorix.mobile.android.extras;

public class ExtrasConstants {
    public static final String UPSELL_PURCHASE_RESPONSE_EXTRA = "com.cynorix.mobile.services.bean.upsell.UpsellPurchaseResponse";
    public static final String COMMON_RESULT = "com.cynorix.mobile.android.COMMON_RESULT";

    public static final int ON_EXTRAS_REQUEST_COMPLETE = 9000;
    public static final int ON_EXTRAS_REQUEST_PROGRESS = 9001;
    public static final int ON_EXTRAS_REQUEST_ERROR = 9002;

    public static final int PURCHASE_SUMMARY_EXTRAS_SUBACTIVITY = 9004;
    public static final int PAYMENT_SCAN_CREDIT_CARD = 9005;
}
