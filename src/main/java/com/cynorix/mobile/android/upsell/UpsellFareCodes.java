package com.cynorix.mobile.android.upsell;

import com.cynorix.mobile.android.util.ResourceHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * The {@code UpsellFareCodes} holds the fare class and the route codes of an upsell fare.
 *
 */
public class UpsellFareCodes {
    private String departureCode;
    private String arrivalCode;
    private String fareClass;
    private String segmentId;
    private String price;
    private String offerType;

    /**
     * The {@code fareClassCodes} map holds the fare class names to their short codes.
     */
    private Map<String, String> fareClassCodes = new HashMap<>();

    /**
     * Keys are fare class names from resourceHelper in the current locale, so a short code is
     * found only when fareClass holds the same localized text.
     */
    public UpsellFareCodes(String fareClass, String departureCode, String arrivalCode, String segmentId,
                           ResourceHelper resourceHelper) {
        this.departureCode = departureCode;
        this.arrivalCode = arrivalCode;
        this.segmentId = segmentId;
        this.fareClass = fareClass;
        fareClassCodes.put(UpsellInfo.UpsellFareClass.FIRST.getFareClass(resourceHelper), "fc");
        fareClassCodes.put(UpsellInfo.UpsellFareClass.BUSINESS.getFareClass(resourceHelper), "bc");
        fareClassCodes.put(UpsellInfo.UpsellFareClass.COMFORT_PLUS.getFareClass(resourceHelper), "cp");
    }

    public String getFareClass() {
        return fareClass;
    }

    public String getDepartureCode() {
        return departureCode;
    }

    public String getSegmentId() {
        return segmentId;
    }

    public String getArrivalCode() {
        return arrivalCode;
    }

    /**
     * Gives "fc", "bc" or "cp" when fareClass equals one of the localized names; any other value,
     * null included, gives null.
     */
    public String getFareClassCode() { return fareClassCodes.get(fareClass); }

    /** The offered fare's price and offer type, set where the offer is shown (null until then). */
    public void setOffer(String price, String offerType) {
        this.price = price;
        this.offerType = offerType;
    }

    public String getPrice() { return price; }

    public String getOfferType() { return offerType; }
}
