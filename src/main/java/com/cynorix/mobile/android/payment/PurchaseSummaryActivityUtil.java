/*
 * Derives the two-digit month and year shown for a card's expiry from its form of payment. It
 * parses the expiration date with one of two patterns, chosen by whether the payment is being
 * edited, then pads or trims the result to two characters.
 */
package com.cynorix.mobile.android.payment;

import static com.cynorix.mobile.android.basemodule.commons.util.DeltaAndroidDateTimeUtils.getDateFromFormattedDate;
import static com.cynorix.mobile.android.basemodule.commons.util.DeltaAndroidDateTimeUtils.getFormattedDateString;
import static com.cynorix.mobile.android.basemodule.commons.util.StringUtils.isNullOrEmpty;

import java.util.Date;

/**
 * Utility class for PurchaseSummaryActivity.
 *
 */
public class PurchaseSummaryActivityUtil
{
    private static final String CREDIT_CARD_MONTH_STRING_FORMAT = "%s%s";
    private static final String CREDIT_CARD_YEAR_FORMAT = "yyyy";
    private static final String CREDIT_CARD_MONTH_FORMAT = "MM";
    private static final int CREDIT_CARD_DATE_CHAR_LIMIT = 2;

    /**
     * Returns the month as two digits; a one-digit result is left-padded with a zero, so "3"
     * becomes "03".
     */
    static String getCreditCardMonthString(FOPControlDTO controlDTO)
    {
        String cardMonth;
        // An edited form of payment carries a timestamp-style date and has no fallback, while a
        // new one falls back to the numeric expiry month when the date gives no text.
        if (controlDTO.getFormOfPayment().isEditFOP())
        {
            Date date = getDateFromFormattedDate(controlDTO.getFormOfPayment().getExpirationDate(),
                    "yyyy-MM-dd'T'HH:mm:ss-hh:mm");
            cardMonth = getFormattedDateString(date, CREDIT_CARD_MONTH_FORMAT);
        }
        else
        {
            Date date = getDateFromFormattedDate(controlDTO.getFormOfPayment().getExpirationDate(),
                    "yyyy-MM-dd-HH:mm");
            cardMonth = getFormattedDateString(date, CREDIT_CARD_MONTH_FORMAT);
            if(isNullOrEmpty(cardMonth))
                cardMonth = Integer.toString(controlDTO.getFormOfPayment().getExpMonth());
        }

        if (cardMonth.length() < CREDIT_CARD_DATE_CHAR_LIMIT)
            cardMonth = String.format(CREDIT_CARD_MONTH_STRING_FORMAT, "0", cardMonth);

        return cardMonth;
    }

    /**
     * Returns the last two digits of the year; a four-digit year from the pattern keeps only its
     * final two characters, and a fallback year shorter than two characters is returned as is.
     */
    static String getCreditCardYearString(FOPControlDTO controlDTO)
    {
        String cardYear;
        if (controlDTO.getFormOfPayment().isEditFOP())
        {
            Date date = getDateFromFormattedDate(controlDTO.getFormOfPayment().getExpirationDate(),
                    "yyyy-MM-dd'T'HH:mm:ss-hh:mm");
            cardYear = getFormattedDateString(date, CREDIT_CARD_YEAR_FORMAT);
        }
        else
        {
            Date date = getDateFromFormattedDate(controlDTO.getFormOfPayment().getExpirationDate(),
                    "yyyy-MM-dd-HH:mm");
            cardYear = getFormattedDateString(date, CREDIT_CARD_YEAR_FORMAT);
            if(isNullOrEmpty(cardYear))
                cardYear = Integer.toString(controlDTO.getFormOfPayment().getExpYear());
        }

        if (cardYear.length() > CREDIT_CARD_DATE_CHAR_LIMIT)
            cardYear = cardYear.substring(cardYear.length() - CREDIT_CARD_DATE_CHAR_LIMIT);

        return cardYear;
    }
}
