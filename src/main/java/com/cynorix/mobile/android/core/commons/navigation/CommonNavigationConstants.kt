/*
 * Holds the route strings that name navigation graphs and top-level destinations, plus
 * BOTTOM_NAV_GRAPHS_LIST, the graph routes reachable from the bottom navigation. Routes are
 * matched by string value, so each value here must stay distinct.
 */
package com.cynorix.mobile.android.core.commons.navigation

object CommonNavigationConstants {

    //Navigation graph constants
    const val GRAPH_TODAY_MODE: String = "graphMiriVik"
    /**
     * The five graphs declared from here are the ones in BOTTOM_NAV_GRAPHS_LIST, which holds their
     * string values, so changing a value here changes the list too.
     */
    const val GRAPH_MY_TRIPS: String = "graphMyTrips"
    const val GRAPH_ACCOUNT: String = "graphAccount"
    const val GRAPH_MORE: String = "graphMore"
    const val GRAPH_FLIGHT_BOOKING: String = "graphFlightBooking"
    const val GRAPH_EXPLORE: String = "graphExplore"
    /**
     * Graphs from here on, like GRAPH_TODAY_MODE, are not in BOTTOM_NAV_GRAPHS_LIST.
     */
    const val GRAPH_ASSIST: String = "graphAssist"
    const val GRAPH_FEEDS: String = "graphFeeds"
    const val GRAPH_TRIP_REQUIREMENTS: String = "graphTripRequirements"
    const val GRAPH_TRIP_REQUIREMENTS_HUB: String = "graphTripRequirementsHub"

    //Top level Navigation destinations
    const val DESTINATION_TRIP_SUPPORT: String = "destinationTripSupport"
    const val DESTINATION_TRIPS_SEAT_MAP: String = "destinationTripsSeatMap"
    /**
     * Distinct string from GRAPH_FLIGHT_BOOKING, so the destination and graph routes stay
     * separate.
     */
    const val DESTINATION_FLIGHT_BOOKING: String = "destinationFlightBooking"
    const val DESTINATION_UPGRADE_CERTIFICATE: String = "destinationUpgradeCertificate"
    const val DESTINATION_MESSAGE_US: String = "destinationMessageUs"
    const val DESTINATION__MERCH_TERMS_CONDITIONS: String = "destinationMerchTermsConditions"
    const val DESTINATION_ASSIST: String = "destinationAssist"
    const val DESTINATION_FEEDS: String = "destinationFeeds"
    const val DESTINATION_UPSELL_SUGGEST: String = "destinationUpsellSuggest"

    // Graphs reachable from the bottom navigation
    val BOTTOM_NAV_GRAPHS_LIST = listOf(
        GRAPH_MY_TRIPS,
        GRAPH_ACCOUNT,
        GRAPH_MORE,
        GRAPH_FLIGHT_BOOKING,
        GRAPH_EXPLORE
    )
}
