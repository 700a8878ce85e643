/*
 * Sends analytics events for the flight details screens through doTrack, which is inherited from
 * TrackingContext. The page-render event builds its action name from the search type and the slice
 * index, and it attaches a products string made from the shop type, the search type and the
 * slice's airports. The other two events send fixed names with a shared empty map. Only the
 * constructor that takes FlightDetails supports trackFlightDetailsPageRendering, because the other
 * constructor leaves flightDetails null.
 */
package com.cynorix.mobile.android.booking.flightdetails.tracking;

import android.content.Context;

import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingConfig;
import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingContext;
import com.cynorix.mobile.android.basemodule.commons.tracking.OmnitureTracker;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.booking.flightdetails.model.FlightDetails;

import java.util.HashMap;
import java.util.Locale;

public class FlightDetailsOmniture extends TrackingContext
{
    /**
     * Shared across all instances and calls, and passed unchanged to doTrack for events that carry
     * no extra data.
     */
    private static final HashMap<String, String> emptyData = new HashMap<>();

    /**
     * A leading semicolon, then four colon-separated parts: booking type, search type, origin and
     * destination.
     */
    private static final String PRODUCT_NAME_FORMAT = ";%s:%s:%s:%s";
    private static final String PRODUCT_ACTION_NAME = "bookFlight: flight details %s";
    private static final String OTP_ACTION_NAME = "bookFlight: performance data info";
    private static final String FSPM_ACTION_NAME = "fspm";
    static final String PRODUCT_KEY = "products";

    private static final String OUTBOUND_PREFIX = "outbound";
    private static final String RETURN_PREFIX = "return";
    private static final String ONE_WAY_PREFIX = "oneway";

    private FlightDetails flightDetails;

    public FlightDetailsOmniture(Context context, TrackingConfig trackingConfig, OmnitureTracker omnitureTracker, FlightDetails flightDetails)
    {
        super(context, trackingConfig, omnitureTracker);
        this.flightDetails = flightDetails;
    }

    public FlightDetailsOmniture(Context context, TrackingConfig trackingConfig, OmnitureTracker omnitureTracker)
    {
        super(context, trackingConfig, omnitureTracker);
    }

    /**
     * CASH_PLUS_MILES is matched with exact case, while Award and Revenue ignore case; any other
     * shop type, including null, gives an empty label.
     */
    private String getFlightBookingType(){
        if ("CASH_PLUS_MILES".equals(flightDetails.getShopType())){
            return "Milescash";
        }else if("Award".equalsIgnoreCase(flightDetails.getShopType())){
            return "Award";
        }else if ("Revenue".equalsIgnoreCase(flightDetails.getShopType())){
            return "Revenue";
        }else{
            return "";
        }
    }

    private String getProductForTracking(){
        String searchType = "";
        if(!StringUtils2.isEmpty(flightDetails.getSearchType())){
            // Lowercases with a fixed locale and removes underscores, so ROUND_TRIP becomes
            // roundtrip and a revenue search yields ";Revenue:roundtrip:ABC:XYZ" for airports ABC
            // and XYZ.
            searchType = flightDetails.getSearchType().toLowerCase(Locale.US).replace("_", "");
        }
        return String.format(PRODUCT_NAME_FORMAT, getFlightBookingType(), searchType,
                flightDetails.getFlightDetail().getSlice().getOriginAirportCode(),
                flightDetails.getFlightDetail().getSlice().getDestAirportCode());
    }

    private String getTrackingPageNameSuffix(){
        String pageNameSuffix = "";
        // nullToEmpty keeps the switch from throwing on a null search type. An unmatched type
        // leaves the suffix empty, so the action name ends in "details ".
        switch (StringUtils2.nullToEmpty(flightDetails.getSearchType())){
            case "ONE_WAY":
                pageNameSuffix = ONE_WAY_PREFIX;
                break;
            case "ROUND_TRIP":
                pageNameSuffix = flightDetails.getSliceIndex() == 0 ? OUTBOUND_PREFIX : RETURN_PREFIX;
                break;
            case "MULTICITY":
                // Multicity slices after the first are numbered from one, so slice index 1 gives
                // "2" and index 2 gives "3"; only round trips use "return".
                pageNameSuffix = flightDetails.getSliceIndex() == 0 ? OUTBOUND_PREFIX : Integer.toString(flightDetails.getSliceIndex()+1);
                break;
        }
        return pageNameSuffix;
    }

    public void trackFlightDetailsPageRendering(){
        HashMap<String, String> trackData = new HashMap<>();
        trackData.put(PRODUCT_KEY, getProductForTracking());

        doTrack(String.format(PRODUCT_ACTION_NAME,getTrackingPageNameSuffix()), trackData);
    }

    public void trackFlightSpecificProductPageRendering(){
        doTrack(FSPM_ACTION_NAME, emptyData);
    }

    public void trackOnTimePerformancePageRendering(){
        doTrack(OTP_ACTION_NAME, emptyData);
    }
}
