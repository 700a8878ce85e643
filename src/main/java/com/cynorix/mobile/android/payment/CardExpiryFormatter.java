/*
 * Turns a form of payment's expiration into a two-digit month and a two-digit year. Each method
 * picks the date pattern by the form of payment's edit flag. For new payments it falls back to the
 * separate numeric month or year fields when the date string yields a blank result. Both methods
 * read the form of payment from PaymentFormData, so it must be set first.
 */
package com.cynorix.mobile.android.payment;

import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;

public class CardExpiryFormatter {

    public static String getExpiryMonth(PaymentFormData paymentFormData) {

        String expirationMonth;
        // An edited payment carries a full timestamp with a 'T', seconds and an offset; a new one
        // carries a date followed by a dash and hours and minutes.
        if (paymentFormData.getFormOfPayment().isEditFOP()) {
            expirationMonth = DateFormatter.formatDatePattern(DateFormatter
                    .parseDateWithPattern(paymentFormData.getFormOfPayment().getExpirationDate(), "yyyy-MM-dd'T'HH:mm:ss-hh:mm"), "MM");
        } else {
            expirationMonth = DateFormatter.formatDatePattern(DateFormatter
                    .parseDateWithPattern(paymentFormData.getFormOfPayment().getExpirationDate(), "yyyy-MM-dd-HH:mm"), "MM");
            // A blank result means the date string did not yield a month, so the numeric field is
            // used instead.
            if (StringUtils2.isBlank(expirationMonth)) {
                expirationMonth = Integer.toString(paymentFormData.getFormOfPayment().getExpMonth());
            }
        }

        // Left-pads a single digit, so a month of 3 becomes "03"; two-digit months pass through
        // unchanged.
        return (expirationMonth.length() < 2) ? String.format("%s%s", "0", expirationMonth) : expirationMonth;
    }

    public static String getExpiryYear(PaymentFormData paymentFormData) {
        String expirationYear;

        if (paymentFormData.getFormOfPayment().isEditFOP()) {
            expirationYear = DateFormatter.formatDatePattern(DateFormatter
                    .parseDateWithPattern(paymentFormData.getFormOfPayment().getExpirationDate(), "yyyy-MM-dd'T'HH:mm:ss-hh:mm"), "yyyy");
        } else {
            expirationYear = DateFormatter.formatDatePattern(DateFormatter
                    .parseDateWithPattern(paymentFormData.getFormOfPayment().getExpirationDate(), "yyyy-MM-dd-HH:mm"), "yyyy");
            // Same fallback as for the month: a blank result switches to the numeric year field.
            if (StringUtils2.isBlank(expirationYear)) {
                expirationYear = Integer.toString(paymentFormData.getFormOfPayment().getExpYear());
            }
        }

        // Keeps only the last two characters, so 2027 becomes "27"; values of two characters or
        // fewer are returned as they are.
        return (expirationYear.length() > 2) ? expirationYear.substring(expirationYear.length() - 2) : expirationYear;
    }
}
