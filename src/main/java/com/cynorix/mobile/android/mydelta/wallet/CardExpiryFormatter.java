/*
 * Converts the expiry date to a calendar, formats it in upper case using a fixed flags value, and
 * puts "VALID THRU" in front of the result.
 */
package com.cynorix.mobile.android.mydelta.wallet;

import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter;

import java.util.Date;

public class CardExpiryFormatter {

    public static String formatValidThru(Date expiryDate) {
        String expiryFormatted = DateFormatter.formatCalendarUpperCase(DateFormatter.toCalendar(expiryDate), 524308);
        return String.format("VALID THRU %s", expiryFormatted);
    }
}
