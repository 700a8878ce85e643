package com.cynorix.mobile.android.booking.tracking;

import android.content.Context;

import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingContext;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Analytics calls of the booking flow's book-a-flight tab and its card entry screen. Every call
 * builds a fresh map, so no context data carries over between calls.
 */
public class BookingOmniture extends TrackingContext {

    static final String BOOK_FLIGHT_CHANNEL = "bookFlight";
    static final String BOOK_A_FLIGHT_PAGE_NAME = "bookFlight: book a flight";
    static final String PAYMENT_INFO_PAGE_NAME = "bookFlight: payment info";
    static final String CARD_SCAN_START_ACTION = "bookFlight: payment info: scan credit card start";
    static final String CARD_SCAN_COMPLETE_ACTION = "bookFlight: payment info: scan credit card success";
    static final String PAYMENT_INFO_BUY_NOW_ACTION = "Payment Info Buy Now";
    static final String PAYMENT_FORM_KEY = "booking.paymentform";
    static final String FLAG_VALUE = "1";
    static final String CARD_SCAN_START_KEY = "scan.start";
    static final String CARD_SCAN_COMPLETE_KEY = "scan.success";

    public BookingOmniture(Context context) {
        super(context);
    }

    /** Page view of the book-a-flight tab. */
    public void trackBookAFlight() {
        Map<String, String> data = new HashMap<>();
        setChannel(BOOK_FLIGHT_CHANNEL, data);
        setPageName(BOOK_A_FLIGHT_PAGE_NAME, data);
        doTrack(BOOK_A_FLIGHT_PAGE_NAME, data);
    }

    /**
     * Page view of the card entry screen; productsInfo is the products string the checkout handed
     * on in the intent (none is sent when it is null).
     */
    public void trackCreditCardEntry(String productsInfo) {
        Map<String, String> data = new HashMap<>();
        setChannel(BOOK_FLIGHT_CHANNEL, data);
        setPageName(PAYMENT_INFO_PAGE_NAME, data);
        setProducts(productsInfo, data);
        doTrack(PAYMENT_INFO_PAGE_NAME, data);
    }

    /** Buy now on the card entry screen, with the entered card's type code (lower case). */
    public void trackBuyNowAction(String formOfPaymentType) {
        Map<String, String> data = new HashMap<>();
        setChannel(BOOK_FLIGHT_CHANNEL, data);
        if (formOfPaymentType != null) {
            data.put(PAYMENT_FORM_KEY, formOfPaymentType.toLowerCase(Locale.US));
        }
        doTrackAction(PAYMENT_INFO_BUY_NOW_ACTION, data);
    }

    public void trackCardStartCardScan() {
        Map<String, String> data = new HashMap<>();
        setChannel(BOOK_FLIGHT_CHANNEL, data);
        setPageName(PAYMENT_INFO_PAGE_NAME, data);
        data.put(CARD_SCAN_START_KEY, FLAG_VALUE);
        doTrackAction(CARD_SCAN_START_ACTION, data);
    }

    public void trackCardCompleteCardScan() {
        Map<String, String> data = new HashMap<>();
        setChannel(BOOK_FLIGHT_CHANNEL, data);
        setPageName(PAYMENT_INFO_PAGE_NAME, data);
        data.put(CARD_SCAN_COMPLETE_KEY, FLAG_VALUE);
        doTrackAction(CARD_SCAN_COMPLETE_ACTION, data);
    }
}
