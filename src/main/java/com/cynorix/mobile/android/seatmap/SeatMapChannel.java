/*
 * Maps each channel that can open the seat map to the string code it sends and receives, and
 * answers which kind of channel an instance is. getChannel scans values() and compares codes
 * exactly and case-sensitively. It returns null for an unknown or null code. The codes shopping,
 * booking and flightchange have no matching constant, so getChannel also returns null for them.
 */
package com.cynorix.mobile.android.seatmap;

/**
 * Current known channels from which Seat Map is launched.
 */
public enum SeatMapChannel {
    FIRST_UPSELL(SeatMapChannelCodes.UPSELL), COMFORT_PLUS_UPSELL(SeatMapChannelCodes.W_UPSELL),
    MY_TRIPS(SeatMapChannelCodes.MY_TRIPS), ONLINE_CHECKIN(SeatMapChannelCodes.OCI), TODAY(SeatMapChannelCodes.TODAY),
    ALC_OFFERS(SeatMapChannelCodes.ALC_OFFERS), FEED(SeatMapChannelCodes.FEED),
    TODAY_MODE(SeatMapChannelCodes.TODAY_MODE), TRIP_MANAGER(SeatMapChannelCodes.TRIP_MANAGER);

    private String code;

    SeatMapChannel(String code) {
        this.code = code;
    }

    public static SeatMapChannel getChannel(String channelCode) {
        for (SeatMapChannel seatMapChannel : SeatMapChannel.values()) {
            if (seatMapChannel.code.equals(channelCode)) {
                return seatMapChannel;
            }
        }
        return null;
    }

    /**
     * Yields ALC_OFFERS for either argument value, so isUpsell is true for the returned channel.
     */
    public static SeatMapChannel getUpsellChannel(boolean isFirstUpsell) {
        return ALC_OFFERS;
    }

    public String getCode() {
        return code;
    }

    public boolean isComfortPlusUpsell() {
        return this == COMFORT_PLUS_UPSELL;
    }

    public boolean isFirstUpsell() {
        return this == FIRST_UPSELL;
    }

    public boolean isOnlineCheckinMode() {
        return this == ONLINE_CHECKIN;
    }

    /**
     * True for both TODAY and TODAY_MODE. This selects the TODAY broadcast action in
     * MyTripsSeatMapActivity.
     */
    public boolean isMiriVik() {
        return this == TODAY || this == TODAY_MODE;
    }

    /**
     * True only for ALC_OFFERS, not for FIRST_UPSELL or COMFORT_PLUS_UPSELL.
     */
    public boolean isUpsell() {
        return this == ALC_OFFERS;
    }

    public static class SeatMapChannelCodes {
        public final static String UPSELL = "upsell";
        public final static String W_UPSELL = "wUpsell";
        public final static String MY_TRIPS = "my trips";
        public final static String OCI = "oci";
        public final static String TODAY = "today";
        public final static String TODAY_MODE = "today mode";
        public final static String ALC_OFFERS = "alcOffers";
        public final static String FEED = "feed";
        public final static String SHOPPING = "shopping";
        public final static String BOOKING = "booking";
        public static final String FLIGHTCHANGE = "flightchange";
        public static final String TRIP_MANAGER = "trip manager";
    }
}
