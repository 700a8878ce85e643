/*
 * Sends analytics events for the flight change (re-shop) flow. Each public method builds a new map
 * of string keys and values, then hands an event name and the map to the inherited doTrack or
 * doTrackAction. Methods that take a list of flights turn each flight's origin and destination
 * into an "ORG-DST" pair and join the pairs with ", ". No state is kept between calls, so the
 * methods can be called in any order.
 */
package com.cynorix.mobile.android.booking.reshop.tracking;

import android.content.Context;

import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtilities;
import com.cynorix.mobile.android.basemodule.commons.tracking.AppAnalytics;
import com.cynorix.mobile.android.basemodule.commons.tracking.BaseTracker;
import com.cynorix.mobile.android.basemodule.commons.tracking.TrackerUtils;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils;
import com.cynorix.mobile.android.booking.flightsearch.model.SearchResultModel;
import com.cynorix.mobile.android.booking.reshop.changeflight.ReshopFlightDetailsViewModel;
import com.cynorix.mobile.android.booking.reshop.services.model.ReshopAdditionalDataModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Tracking calls for Re-shop
 */
public class ReshopOmniture extends BaseTracker {

    /**
     * Title-case constants are the event or link names passed as the first argument of doTrack and
     * doTrackAction; the lowercase dotted constants further down are keys in the data map.
     */
    static final String REISSUE_CHOOSE_AN_OPTION = "Reissue Choose an Option";
    static final String TRIP_OVERVIEW_MODIFY_FLIGHT_TAP = "Trip Overview: Modify Flight Tap";
    static final String TRIP_DETAILS_MODIFY_FLIGHT_TAP = "Trip Details: Modify Flight Tap";
    static final String REISSUE_CHOOSE_AN_OPTION_START_FLIGHT_CHANGE =
            "Reissue Choose an Option Start Flight Change";

    static final String REISSUE_BOOK_A_NEW_FLIGHT_SOLO = "Reissue Book a New Flight Solo";
    static final String REISSUE_SELECT_FLIGHTS_TO_CHANGE = "Reissue Select Flights to Change";
    static final String SELECT_FLIGHTS_TO_CHANGE_ADD_FLIGHT = "Select Flights to Change Add Flight";
    static final String SELECT_FLIGHTS_TO_CHANGE_REFUNDABLE_FLIGHTS_ONLY =
            "Select Flights to Change Refundable Flights Only";
    static final String SELECT_FLIGHTS_TO_CHANGE_CANCEL = "Select Flights to Change Cancel";
    static final String REISSUE_VIEW_MORE_DETAILS = "Reissue View More Details";
    static final String FLIGHT_CHANGE_VIEW_MORE_DETAILS_TAP = "Flight Change: View More Details Tap";
    static final String SELECT_FLIGHTS_TO_CHANGE_FIND_NEW_FLIGHTS =
            "Select Flights to Change Find New Flights";
    /**
     * Format for the results page name, filled with a 1-based flight number: slice index 0 gives
     * "Reissue Flight 1 Results".
     */
    static final String REISSUE_RESULT_FORMAT = "Reissue Flight %d Results";
    static final String REISSUE_FLIGHT_RESULTS_ECREDIT_TRAY_TAP = "Reissue Flight Results eCredit Tray Trap";
    static final String REISSUE_BUY_NOW = "Reissue Payment Info Buy Now";
    static final String PAYMENT_FORM_KEY = "reshop.paymentform";

    static final String REISSUE_RESULT_PASSENGERS_COUNT_KEY = "reissueresult.passengers";
    static final String REISSUE_RESULT_DESTINATION_KEY = "reissueresult.destination";
    static final String REISSUE_RESULT_ORIGIN_DESTINATION_KEY = "reissueresult.origindestination";
    static final String REISSUE_RESULT_ORIGIN_KEY = "reissueresult.origin";
    static final String CHANGED_FLIGHTS = "changed.flights";
    static final String CHANGED_ORIGIN_DESTINATIONS = "changed.origindestinations";
    static final String ERROR_MESSAGE_KEY = "error.message";
    static final String ERROR_COUNT = "error.count";
    static final String CHANGE_FLIGHT_ORIGIN_DESTINATION = "changeflight.origindestination";
    static final String RESHOP_CHOOSE_AN_OPTION = "reshop.chooseanoption";
    static final String ORIGINAL_TICKET_TYPE = "original.tickettype";
    static final String CUSTOM_LINK_NAME_KEY = "customlink.linkname";
    static final String MODIFY_FLIGHT_TRIP_DETAILS_KEY = "modifyflight.tripdetails";
    static final String MODIFY_FLIGHT_TRIP_OVERVIEW_KEY = "modifyflight.tripoverview";
    /**
     * Both this and REISSUE_RESULT_VALUE are "1" and serve as flag values that mark an event as
     * having happened.
     */
    static final String NUMBER_ONE_STRING = "1";
    static final String REISSUE_RESULT_VALUE = "1";
    static final String REISSUE_RESULT_KEY = "reissue.result";
    static final String REISSUE_SELECT_FLIGHTS = "reissue.selectflights";
    static final String ERROR_MESSAGE_VALUE = "We are currently unable to process your request. Please try again later";

    /**
     * Pairs two airport codes with a hyphen, so "ATL" and "JFK" become "ATL-JFK".
     */
    private static final String ORIGIN_DESTINATION_FORMAT = "%s-%s";

    public ReshopOmniture(Context context) {

        super(context);
    }

    /**
     * Takes the analytics and utility objects explicitly and passes them to BaseTracker; the
     * single-argument constructor leaves them to BaseTracker.
     */
    public ReshopOmniture(Context context, AppAnalytics analytics, TrackerUtils utils) {

        super(context, analytics, utils);
    }

    public void trackChangeFlight(ReshopAdditionalDataModel additionData) {

        // When the data is null or has no ticket description, nothing is sent, so this event
        // always carries a ticket type.
        if (additionData == null || StringUtils.isNullOrEmpty(additionData.getTicketDescription())) {
            return;
        }

        Map<String, String> data = new HashMap<>();
        data.put(ORIGINAL_TICKET_TYPE, additionData.getTicketDescription());
        data.put(RESHOP_CHOOSE_AN_OPTION, NUMBER_ONE_STRING);
        doTrack(REISSUE_CHOOSE_AN_OPTION, data);
    }

    public void trackViewMoreDetails() {

        Map<String, String> data = new HashMap<>();
        // The link name sent here differs from the action name passed to doTrackAction.
        data.put(CUSTOM_LINK_NAME_KEY, REISSUE_VIEW_MORE_DETAILS);
        doTrackAction(FLIGHT_CHANGE_VIEW_MORE_DETAILS_TAP, data);
    }

    public void trackTripDetailModifyFlightTap() {

        Map<String, String> data = new HashMap<>();
        // This event and the trip overview one send a flag key with "1" instead of a link name.
        data.put(MODIFY_FLIGHT_TRIP_DETAILS_KEY, NUMBER_ONE_STRING);
        doTrackAction(TRIP_DETAILS_MODIFY_FLIGHT_TAP, data);
    }

    public void trackTripDetailNeedToCancelTap() {

        Map<String, String> data = new HashMap<>();
        data.put(CUSTOM_LINK_NAME_KEY, "Trip Details: Need to Cancel Tap");
        // Both the link name and the action name are inline literals rather than class constants.
        doTrackAction("Trip Details: Need to Cancel Tap", data);
    }

    public void trackTripOverviewModifyFlightTap() {

        Map<String, String> data = new HashMap<>();
        data.put(MODIFY_FLIGHT_TRIP_OVERVIEW_KEY, NUMBER_ONE_STRING);
        doTrackAction(TRIP_OVERVIEW_MODIFY_FLIGHT_TAP, data);
    }

    public void trackStartFlightChange() {

        Map<String, String> data = new HashMap<>();
        data.put(CUSTOM_LINK_NAME_KEY, REISSUE_CHOOSE_AN_OPTION_START_FLIGHT_CHANGE);
        doTrackAction(REISSUE_CHOOSE_AN_OPTION_START_FLIGHT_CHANGE, data);
    }

    public void trackBookNewFlight() {

        Map<String, String> data = new HashMap<>();
        data.put(CUSTOM_LINK_NAME_KEY, REISSUE_BOOK_A_NEW_FLIGHT_SOLO);
        doTrackAction(REISSUE_BOOK_A_NEW_FLIGHT_SOLO, data);
    }

    /**
     * Sent as a page event through doTrack. changeFlights must not be null, because the helper
     * iterates over it.
     */
    public void trackLoadSelectFlightsChangePage(List<ReshopFlightDetailsViewModel> changeFlights) {

        String changedOriginDestinations = getFlightsOriginDestination(changeFlights);
        Map<String, String> data = new HashMap<>();
        data.put(CHANGE_FLIGHT_ORIGIN_DESTINATION, changedOriginDestinations);
        data.put(REISSUE_SELECT_FLIGHTS, NUMBER_ONE_STRING);
        doTrack(REISSUE_SELECT_FLIGHTS_TO_CHANGE, data);
    }

    public void trackAddNewFlightTap() {

        Map<String, String> data = new HashMap<>();
        data.put(CUSTOM_LINK_NAME_KEY, SELECT_FLIGHTS_TO_CHANGE_ADD_FLIGHT);
        doTrackAction(SELECT_FLIGHTS_TO_CHANGE_ADD_FLIGHT, data);
    }

    public void trackRefundablesFaresOnlyCheckbox() {

        Map<String, String> data = new HashMap<>();
        data.put(CUSTOM_LINK_NAME_KEY, SELECT_FLIGHTS_TO_CHANGE_REFUNDABLE_FLIGHTS_ONLY);
        doTrackAction(SELECT_FLIGHTS_TO_CHANGE_REFUNDABLE_FLIGHTS_ONLY, data);
    }

    public void trackCancelTap() {

        Map<String, String> data = new HashMap<>();
        data.put(CUSTOM_LINK_NAME_KEY, SELECT_FLIGHTS_TO_CHANGE_CANCEL);
        doTrackAction(SELECT_FLIGHTS_TO_CHANGE_CANCEL, data);
    }

    public void trackFindNewFlightsTap(List<ReshopFlightDetailsViewModel> changeFlights) {

        Map<String, String> data = new HashMap<>();
        data.put(CUSTOM_LINK_NAME_KEY, SELECT_FLIGHTS_TO_CHANGE_FIND_NEW_FLIGHTS);
        // The count and the joined pairs describe the same list. Two flights, ATL to JFK and JFK
        // to LAX, give "2" and "ATL-JFK, JFK-LAX".
        data.put(CHANGED_FLIGHTS, String.valueOf(changeFlights.size()));
        data.put(CHANGED_ORIGIN_DESTINATIONS, getFlightsOriginDestination(changeFlights));
        doTrackAction(SELECT_FLIGHTS_TO_CHANGE_FIND_NEW_FLIGHTS, data);
    }

    /**
     * Uses the same page name as trackLoadSelectFlightsChangePage but adds a fixed error message
     * and an error count of "1". That lets the page load and the failure be told apart by the data
     * keys.
     */
    public void trackChangeFlightError(List<ReshopFlightDetailsViewModel> changeFlights) {

        String changedOriginDestination = getFlightsOriginDestination(changeFlights);
        Map<String, String> data = new HashMap<>();
        data.put(CHANGE_FLIGHT_ORIGIN_DESTINATION, changedOriginDestination);
        data.put(REISSUE_SELECT_FLIGHTS, NUMBER_ONE_STRING);
        data.put(ERROR_MESSAGE_KEY, ERROR_MESSAGE_VALUE);
        data.put(ERROR_COUNT, NUMBER_ONE_STRING);
        doTrack(REISSUE_SELECT_FLIGHTS_TO_CHANGE, data);
    }

    /**
     * An error shown on a flight-change screen (card picker, card entry, express checkout), sent
     * through the inherited overload with the fixed "reshop" label, as the other trackers do.
     */
    public void trackErrorMessage(String errorMessage) {
        // The one-argument call passes the fixed "reshop" label to the inherited two-argument
        // overload.
        this.trackErrorMessage("reshop", errorMessage);
    }

    /**
     * Buy now on the card entry screen of a re-shop, with the entered card's type code (lower
     * case).
     */
    public void trackBuyNowAction(String formOfPaymentType) {

        Map<String, String> data = new HashMap<>();
        data.put(CUSTOM_LINK_NAME_KEY, REISSUE_BUY_NOW);
        // A null card type leaves the payment key out of the map instead of sending null.
        if (formOfPaymentType != null) {
            // Lower-casing with Locale.US keeps codes like "VI" as "vi" on every device locale,
            // avoiding locale-specific rules such as the Turkish dotless i.
            data.put(PAYMENT_FORM_KEY, formOfPaymentType.toLowerCase(Locale.US));
        }
        doTrackAction(REISSUE_BUY_NOW, data);
    }

    public void trackECreditTrayTap() {

        Map<String, String> data = new HashMap<>();
        data.put(CUSTOM_LINK_NAME_KEY, REISSUE_FLIGHT_RESULTS_ECREDIT_TRAY_TAP);
        doTrackAction(REISSUE_FLIGHT_RESULTS_ECREDIT_TRAY_TAP, data);
    }

    public void trackReshopFlightResultsPage(SearchResultModel changedFlight) {

        String origin = changedFlight.getOrigin();
        String destination = changedFlight.getDestination();
        // getSliceIndex is zero-based, so 1 is added for the event name. getReShopECredit must not
        // return null, or the passenger count lookup fails.
        int requestedSliceNumber = changedFlight.getSliceIndex() + 1;
        String paxCount = String.valueOf(changedFlight.getReShopECredit().getPaxCount());

        Map<String, String> data = new HashMap<>();
        data.put(REISSUE_RESULT_ORIGIN_KEY, origin);
        data.put(REISSUE_RESULT_DESTINATION_KEY, destination);
        data.put(REISSUE_RESULT_ORIGIN_DESTINATION_KEY,
                formatOriginDestination(origin, destination));
        data.put(REISSUE_RESULT_PASSENGERS_COUNT_KEY, paxCount);
        data.put(REISSUE_RESULT_KEY, REISSUE_RESULT_VALUE);
        doTrack(String.format(Locale.US, REISSUE_RESULT_FORMAT, requestedSliceNumber), data);
    }

    private String getFlightsOriginDestination(List<ReshopFlightDetailsViewModel> changeFlights) {

        // Builds one "ORG-DST" string per flight in list order, then joins them with ", ".
        List<String> originDestinations = new ArrayList();
        for (ReshopFlightDetailsViewModel flightToChange : changeFlights) {
            String originDestination = formatOriginDestination(flightToChange.getOrigin(),
                    flightToChange.getDestination());
            originDestinations.add(originDestination);
        }
        return CollectionUtilities.join(", ", originDestinations);
    }

    private String formatOriginDestination(String origin, String destination) {

        // Locale.US fixes the formatting so the result does not depend on the device locale.
        return String.format(Locale.US, ORIGIN_DESTINATION_FORMAT, origin, destination);
    }
}
