/*
 * Holds string keys, flag values, page names and formats shared across checkout, so code that
 * writes a key and code that reads it use identical text.
 */
package com.cynorix.mobile.android.booking.legacy.checkout;

public class CheckoutConstants {

    /**
     * Benefit variant keys for the interline message identified by OA_INTERLINE_MESSAGE.
     */
    public static final String OA_INTERLINE_MESSAGE_NO_BENEFIT_KEY = "NO_BENEFIT";
    public static final String OA_INTERLINE_MESSAGE_LOYALTY_MEMBER_BENEFIT_KEY = "LOYALTY_MEMBER_BENEFIT";
    public static final String OA_INTERLINE_MESSAGE_EARNED_MILES_BENEFIT_KEY = "EARNED_MILES_BENEFIT";

    /**
     * Single-letter yes and no flag values.
     */
    public static final String YES_FLAG = "Y";
    public static final String NO_FLAG = "N";

    /**
     * Key names for the checkout model, the business-booking flag and the cart id; reads must use
     * exactly these strings.
     */
    public static final String CHECKOUT_MODEL = "checkout_model";
    public static final String BUSINESS_BOOKING = "businessBooking";
    public static final String CART_ID_EXTRA = "cartId";

    public static final String CHECKOUT_PAGE_NAME = "confirmation";

    public static final String COPRPORATE_TRAVEL_TRIP = "TRIP";
    public static final String CORPORATE_TRAVEL_CONCUR = "CONCUR";

    public static final String REVIEW_PAGE_NAME = "review-pay";
    public static final String FLIGHT_SEARCH_PAGE = "delta.startFlightSearch";

    /**
     * Has one %s placeholder: formatting it with X yields the fixed prefix followed by X.
     */
    public static final String AMEX_FAB_CONTENT_KEY_FORMAT = "AMEX_FAB_CONTENT_%s";

    public static final String SUCCESS_STATUS = "SUCCESS";

    public static final String SME_CODE = "SME";

    public static final String CREDIT_CARD_PRESENTATION_STATUS_KEY = "CC_PRESENTATION_ERROR";
    public static final String CREDIT_CARD_PRESENTATION_REQUEST_BOOKING_SERVICE_TEXT = "Checkin";

    public static final String FARE_CHANGE_KEY = "FARE_CHANGE";

    public static final String OA_INTERLINE_MESSAGE = "OA_INTERLINE_MESSAGE";

    public static final String TAX_BREAKDOWN_RBMA_LINK_CONSTANT = "rbma_glossary";

    public static final String TAX_BREAKDOWN_SKYMILES_PROGRAM_LINK_CONSTANT = "skymiles_program";
}
