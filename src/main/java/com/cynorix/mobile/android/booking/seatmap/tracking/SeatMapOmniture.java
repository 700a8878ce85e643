/*
 * Sends seat map analytics through the calls inherited from TrackingContext. Page views go through
 * doTrack, and taps go through doTrackAction with a map of extra properties. Page names come from
 * two pairs of constants, one pair for the LSM names and one for the ISM names. Within each pair,
 * the name is chosen by whether the flow is in change mode or not.
 */
package com.cynorix.mobile.android.booking.seatmap.tracking;

import android.content.Context;

import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingConfig;
import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingContext;
import com.cynorix.mobile.android.basemodule.commons.tracking.OmnitureTracker;

import java.util.HashMap;
import java.util.Map;

public class SeatMapOmniture extends TrackingContext
{
    public SeatMapOmniture(Context context, TrackingConfig config, OmnitureTracker omnitureTracker)
    {
        super(context, config, omnitureTracker);
    }

    /**
     * For each of these, the key is put into the property map with the value ADD_ITEM, and the
     * matching path is passed as the action name.
     */
    private static final String NON_EXPRESS_CHECKOUT_KEY = "selectseat.noncheckin"; // booking and change
    private static final String NON_EXPRESS_CHECKOUT_PATH = "seat selection"; // booking and change
    private static final String EXPRESS_CHECKOUT_KEY = "expresscheckout.seatselected";
    private static final String EXPRESS_CHECKOUT_PATH = "Express Checkout Seat Map Done Tap";
    private static final String ADD_ITEM = "1";

    private static final String ON_BOARD_UPDATES_ICON_TAP = "onboard updates:link tap";

    private static final String PAGE_NAME_SEAT_MAP_BOOK_FLIGHT_LSM = "bookFlight: LSM";
    private static final String PAGE_NAME_SEAT_MAP_CHANGE_FLIGHT_LSM = "changeFlight: LSM";
    private static final String PAGE_NAME_SEAT_MAP_BOOK_FLIGHT_ISM = "bookFlight: ISM";
    private static final String PAGE_NAME_SEAT_MAP_CHANGE_FLIGHT_ISM = "changeFlight: ISM";

    public void trackOnNotificationsIconClick()
    {
        // The link name property carries the same text as the action name.
        Map<String, String> testPropsCarrier = new HashMap<>();
        testPropsCarrier.put(TrackingContext.KEY_LINK_NAME, ON_BOARD_UPDATES_ICON_TAP);
        doTrackAction(ON_BOARD_UPDATES_ICON_TAP, testPropsCarrier);
    }

    public void trackSaveSeatsEvent(boolean isExpressCheckout, boolean isChangeMode)
    {
        Map<String, String> props = new HashMap<>();
        // The page name is always one of the ISM names here, whichever checkout branch follows;
        // the flag picks between the change and book variants.
        setPageName(getISMPageName(isChangeMode), props);
        if (isExpressCheckout)
        {
            props.put(EXPRESS_CHECKOUT_KEY, ADD_ITEM);
            doTrackAction(EXPRESS_CHECKOUT_PATH, props);
        }
        else
        {
            props.put(NON_EXPRESS_CHECKOUT_KEY, ADD_ITEM);
            doTrackAction(NON_EXPRESS_CHECKOUT_PATH, props);
        }
    }

    private String getISMPageName(boolean isChangeMode) {
        return isChangeMode ? PAGE_NAME_SEAT_MAP_CHANGE_FLIGHT_ISM : PAGE_NAME_SEAT_MAP_BOOK_FLIGHT_ISM;
    }

    /**
     * A shopping page type maps to an LSM name and a booking page type maps to an ISM name. The
     * property map is sent empty.
     */
    public void trackSeatMapPageEvent(String pageType, boolean isChangeMode) {
        final HashMap<String, String> props = new HashMap<>();
        String pageName = null;
        // Calling equals on the constant lets a null page type fall through. Any type other than
        // shopping or booking leaves pageName null, so nothing is tracked.
        if ("shopping".equals(pageType)) {
            pageName = isChangeMode ? PAGE_NAME_SEAT_MAP_CHANGE_FLIGHT_LSM : PAGE_NAME_SEAT_MAP_BOOK_FLIGHT_LSM;
        } else if ("booking".equals(pageType)) {
            pageName = getISMPageName(isChangeMode);
        }
        if (pageName != null) {
            doTrack(pageName, props);
        }
    }
}
