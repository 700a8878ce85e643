package com.cynorix.mobile.android.booking.flightchange.legacy.search;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;

/**
 * Additional-notes text of a flight card: the operated-by line of a segment flown by another
 * carrier and the layover line.
 */
public final class FlightChangeTextUtils {

    private FlightChangeTextUtils() {
    }

    /**
     * "ATL-LHR DL 30 Operated by ..." with the route and flight number in bold.
     */
    public static Spannable operatedByDetails(Context context, String originCode, String destinationCode,
                                              String flightNumber, String operatedByText) {
        String flight = originCode + "-" + destinationCode + " " + (flightNumber == null ? "" : flightNumber);
        String text = operatedByText == null || operatedByText.isEmpty() ? flight : flight + " " + operatedByText;
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, flight.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /** The layover line as given; null becomes empty. */
    public static Spannable getLayoverInfo(Context context, String layoverInfo) {
        return new SpannableString(layoverInfo == null ? "" : layoverInfo);
    }
}
