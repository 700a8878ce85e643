package com.cynorix.mobile.android.booking.v6.tracking

import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingContext
import java.util.LinkedHashMap

/**
 * Omniture tracking implementation for booking widgets
 * Handles analytics tracking for flight booking search widgets
 */
class BookingWidgetsOmniture(
    private val tracker: TrackingContext
) {

    companion object {
        const val FLIGHT_BOOKING_SEARCH_WIDGET_PAGE = "Flight Booking Search Widget"
        /**
         * Action names join a prefix, an element and a tap suffix with colons, e.g. "flight
         * booking search widget:find flights:cta tap".
         */
        private const val FLIGHT_BOOKING_WIDGET_PREFIX = "flight booking search widget"
        /**
         * Both search prefixes spell out FLIGHT_BOOKING_WIDGET_PREFIX as a literal, so a change to
         * it has to be copied into them by hand.
         */
        private const val STANDARD_SEARCH_PREFIX = "flight booking search widget:standard search"
        private const val ADVANCED_SEARCH_PREFIX = "flight booking search widget:advanced search"

        const val YES = "yes"
        const val NO = "no"
        const val BOOKING_CHANNEL = "Booking"

        // Tap types
        private const val CTA_TAP_SUFFIX = "cta tap"
        private const val LINK_TAP_SUFFIX = "link tap"
        private const val TOOLTIP_TAP_SUFFIX = "tooltip tap"
        private const val ACCORDION_OPEN_SUFFIX = "accordion open"

        // Action names
        const val FIND_FLIGHTS_CTA_TAP_ACTION =
            "$FLIGHT_BOOKING_WIDGET_PREFIX:find flights:$CTA_TAP_SUFFIX"
        const val STANDARD_SEARCH_REFUNDABLE_FARES_TOOLTIP_ACTION =
            "$STANDARD_SEARCH_PREFIX:refundable fares only:$TOOLTIP_TAP_SUFFIX"
        const val ADVANCED_SEARCH_ACCORDION_OPEN_ACTION =
            "$ADVANCED_SEARCH_PREFIX:$ACCORDION_OPEN_SUFFIX"
        const val ADVANCED_SEARCH_LEARN_MORE_LINK_ACTION =
            "$ADVANCED_SEARCH_PREFIX:learn more:$LINK_TAP_SUFFIX"
        const val ADVANCED_SEARCH_ADD_CERTIFICATES_LINK_ACTION =
            "$ADVANCED_SEARCH_PREFIX:add certificates or ecredits:$LINK_TAP_SUFFIX"
        const val ADVANCED_SEARCH_ADD_GIFT_CARDS_LINK_ACTION =
            "$ADVANCED_SEARCH_PREFIX:add delta gift cards:$LINK_TAP_SUFFIX"

        // Flight Search variables
        const val FLIGHT_SEARCH_STANDARD_KEY = "flightsearch.standard"
        const val FLIGHT_SEARCH_ADVANCED_KEY = "flightsearch.advanced"

        // Templates
        const val FLIGHT_SEARCH_STANDARD_TEMPLATE =
            "shop with miles:%s;refundable fares only:%s;exclude basic fares:%s"
        const val FLIGHT_SEARCH_ADVANCED_BASE_TEMPLATE = "best fares for:%s"
        /**
         * Starts with ';' so it appends straight onto the formatted base template with no extra
         * separator.
         */
        const val MEETING_CODE_SUFFIX = ";meeting code:%s"
    }

    fun trackFlightBookingSearchWidgetPageView() {
        // The same map is handed to each call, and doTrack runs last, after the page name and
        // channel calls.
        val vars = LinkedHashMap<String, String>()
        tracker.setPageName(FLIGHT_BOOKING_SEARCH_WIDGET_PAGE, vars)
        tracker.setChannel(BOOKING_CHANNEL, vars)
        tracker.doTrack(FLIGHT_BOOKING_SEARCH_WIDGET_PAGE, vars)
    }

    /**
     * Track Find Flights Search CTA Tap
     * Action: flight booking search widget:find flights:cta tap
     */
    fun trackFindFlightsCtaTap(
        shopWithMiles: Boolean,
        excludeBasicFares: Boolean,
        refundableFaresOnly: Boolean,
        bestFaresFor: String,
        meetingCode: String = ""
    ) {
        // The three booleans share a type, so swapped arguments still compile; only the format
        // call below decides which flag lands in which slot.
        trackFindFlights(shopWithMiles, excludeBasicFares, refundableFaresOnly, bestFaresFor, meetingCode)
    }

    /**
     * Track Find Flights Search CTA Tap
     * Action: flight booking search widget:find flights:cta tap
     */
    private fun trackFindFlights(
        shopWithMiles: Boolean,
        excludeBasicFares: Boolean,
        refundableFaresOnly: Boolean,
        bestFaresFor: String,
        meetingCode: String = ""
    ) {
        // Arguments follow the template order (miles, refundable, exclude basic), not the
        // parameter order. For example, miles true, refundable false and exclude true give "shop
        // with miles:yes;refundable fares only:no;exclude basic fares:yes".
        val standardSearchVariable = String.format(
            FLIGHT_SEARCH_STANDARD_TEMPLATE,
            if (shopWithMiles) YES else NO,
            if (refundableFaresOnly) YES else NO,
            if (excludeBasicFares) YES else NO
        )

        val advancedSearchVariableBase = String.format(FLIGHT_SEARCH_ADVANCED_BASE_TEMPLATE, bestFaresFor)

        // An empty meetingCode, which is the default, drops the meeting code part entirely. With
        // bestFaresFor "x" and meetingCode "m1" the result is "best fares for:x;meeting code:m1";
        // with "" it is just "best fares for:x".
        val advancedSearchVariable = if (meetingCode.isNotEmpty()) {
            advancedSearchVariableBase + String.format(MEETING_CODE_SUFFIX, meetingCode)
        } else {
            advancedSearchVariableBase
        }

        executeTracking(standardSearchVariable, advancedSearchVariable)
    }

    private fun executeTracking(standardSearchVariable: String, advancedSearchVariable: String) {
        val vars = mutableMapOf<String, String>()
        // The link name repeats the action passed to doTrackAction, and both search variables go
        // out on this same call.
        vars[TrackingContext.KEY_LINK_NAME] = FIND_FLIGHTS_CTA_TAP_ACTION
        vars[FLIGHT_SEARCH_STANDARD_KEY] = standardSearchVariable
        vars[FLIGHT_SEARCH_ADVANCED_KEY] = advancedSearchVariable
        tracker.doTrackAction(FIND_FLIGHTS_CTA_TAP_ACTION, vars)
    }

    /**
     * Track Standard Search Refundable Fares Tooltip Tap
     * Action: flight booking search widget:standard search:refundable fares only:tooltip tap
     */
    fun trackStandardSearchBestFaresInfoTooltip() {
        // Each tap event sends its action twice, as the customlink.linkname variable and as the
        // doTrackAction name.
        val vars = mutableMapOf<String, String>()
        vars[TrackingContext.KEY_LINK_NAME] = STANDARD_SEARCH_REFUNDABLE_FARES_TOOLTIP_ACTION
        tracker.doTrackAction(STANDARD_SEARCH_REFUNDABLE_FARES_TOOLTIP_ACTION, vars)
    }

    /**
     * Track Advanced Search Accordion Open
     * Action: flight booking search widget:advanced search:accordion open
     */
    fun trackAdvancedSearchAccordionOpen() {
        val vars = mutableMapOf<String, String>()
        vars[TrackingContext.KEY_LINK_NAME] = ADVANCED_SEARCH_ACCORDION_OPEN_ACTION
        tracker.doTrackAction(ADVANCED_SEARCH_ACCORDION_OPEN_ACTION, vars)
    }

    /**
     * Track Advanced Search Learn More Link Tap
     * Action: flight booking search widget:advanced search:learn more:link tap
     */
    fun trackAdvancedSearchLearnMoreLink() {
        val vars = mutableMapOf<String, String>()
        vars[TrackingContext.KEY_LINK_NAME] = ADVANCED_SEARCH_LEARN_MORE_LINK_ACTION
        tracker.doTrackAction(ADVANCED_SEARCH_LEARN_MORE_LINK_ACTION, vars)
    }

    /**
     * Track Advanced Search Add Certificates or ECredits Link Tap
     * Action: flight booking search widget:advanced search:add certificates or ecredits:link tap
     */
    fun trackAdvancedSearchAddCertificatesLink() {
        val vars = mutableMapOf<String, String>()
        vars[TrackingContext.KEY_LINK_NAME] = ADVANCED_SEARCH_ADD_CERTIFICATES_LINK_ACTION
        tracker.doTrackAction(ADVANCED_SEARCH_ADD_CERTIFICATES_LINK_ACTION, vars)
    }

    /**
     * Track Advanced Search Add Delta Gift Cards Link Tap
     * Action: flight booking search widget:advanced search:add delta gift cards:link tap
     */
    fun trackAdvancedSearchAddGiftCardsLink() {
        val vars = mutableMapOf<String, String>()
        vars[TrackingContext.KEY_LINK_NAME] = ADVANCED_SEARCH_ADD_GIFT_CARDS_LINK_ACTION
        tracker.doTrackAction(ADVANCED_SEARCH_ADD_GIFT_CARDS_LINK_ACTION, vars)
    }
}
