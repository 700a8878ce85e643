/*
 * Holds shared checkout values: keys for intent extras and content, transaction status codes,
 * format strings, flag letters and page or link names.
 */
package com.cynorix.mobile.android.booking.checkout;

public class CheckoutConstants {

    /**
     * Status codes read from the EXTRA_AFOP_TRANS_STATUS extra; the default lies outside the error
     * and success values, so a missing extra matches neither.
     */
    public static final int AFOP_TRANS_STATUS_DEFAULT =100;
    public static final int AFOP_TRANS_STATUS_ERROR =1;
    public static final int AFOP_TRANS_STATUS_SUCCESS =2;
    /**
     * String.format fills the single %s, so passing "X" gives "AMEX_FAB_CONTENT_X".
     */
    public static final String AMEX_FAB_CONTENT_KEY_FORMAT = "AMEX_FAB_CONTENT_%s";
    public static final String CART_ID_EXTRA ="cartId";
    public static final String CHECKOUT_PAGE_NAME = "confirmation";
    public static final String COPRPORATE_TRAVEL_TRIP = "TRIP";
    public static final String CORPORATE_TRAVEL_CONCUR = "CONCUR";
    public static final String CREDIT_CARD_PRESENTATION_REQUEST_BOOKING_SERVICE_TEXT = "Checkin";
    public static final String CREDIT_CARD_PRESENTATION_STATUS_KEY ="CC_PRESENTATION_ERROR";
    /**
     * Intent extra keys; each string must match the name used by whoever puts or reads the extra.
     */
    public static final String EXTRA_AFOP_TOKEN ="ReturnVal";
    public static final String EXTRA_AFOP_TRANS_STATUS ="TransStatus";
    public static final String EXTRA_AMEX_CLIENT_ID = "clientId";
    public static final String EXTRA_AMEX_ENV = "env";
    public static final String FARE_CHANGE_KEY = "FARE_CHANGE";
    public static final String FLIGHT_SEARCH_PAGE = "delta.startFlightSearch";
    /**
     * Single-letter flag values; compare against these rather than against boolean text.
     */
    public static final String NO_FLAG = "N";
    public static final String OA_INTERLINE_MESSAGE ="OA_INTERLINE_MESSAGE";
    /**
     * Sub-keys for the interline message, chosen by which benefit applies.
     */
    public static final String OA_INTERLINE_MESSAGE_EARNED_MILES_BENEFIT_KEY ="EARNED_MILES_BENEFIT";
    public static final String OA_INTERLINE_MESSAGE_LOYALTY_MEMBER_BENEFIT_KEY ="LOYALTY_MEMBER_BENEFIT";
    public static final String OA_INTERLINE_MESSAGE_NO_BENEFIT_KEY ="NO_BENEFIT";
    public static final String SME_CODE ="SME";
    public static final String SUCCESS_STATUS ="SUCCESS";
    public static final String TAX_BREAKDOWN_RBMA_LINK_CONSTANT ="rbma_glossary";
    public static final String TAX_BREAKDOWN_SKYMILES_PROGRAM_LINK_CONSTANT ="skymiles_program";
    public static final String YES_FLAG = "Y";
}
