/*
 * Defines the fixed set of route strings that name the app's nested navigation graphs. Each object
 * is a singleton carrying one string, and the graph builder functions pass that string as the
 * route of their navigation block. Because the class is sealed, every GraphDestination is one of
 * the objects listed here, so a when over it can be exhaustive.
 */
package app.navigation.graphs

import com.cynorix.mobile.android.core.commons.navigation.Graph

/**
 * Routes of the nested navigation graphs.
 */
sealed class GraphDestination(val route: String) : Graph {
    /**
     * route() returns the constructor string. For example,
     * GraphDestination.MoreDestination.route() and .route both give "graphMore", so callers may
     * use either form.
     */
    override fun route() = route

    object BoardingPassesDestination : GraphDestination("graphBoardingPasses")
    object MiriVikDestination : GraphDestination("graphMiriVik")
    object AccountDestination : GraphDestination("graphAccount")
    object AccountActivityFilterDestination : GraphDestination("graphAccountActivityFilter")
    object AircraftDestination : GraphDestination("graphAircraft")
    object MoreDestination : GraphDestination("graphMore")
    object AssistDestination : GraphDestination("graphAssist")
    object UpsellSuggestionDestination : GraphDestination("graphUpsellSuggestion")
    object MyTripsDestination : GraphDestination("graphMyTrips")
    object TripsSeatMapDestination : GraphDestination("graphTripsSeatMap")
    object UpgradeCertificateDestination : GraphDestination("graphUpgradeCertificate")
    object ExploreDestination : GraphDestination("graphExplore")
    object PeltaNiaDestination : GraphDestination("graphPeltaNia")
    object MerchTermsConditionsDestination : GraphDestination("graphMerchTermsConditions")
    object FeedsDestination : GraphDestination("graphFeeds")
    object TripSupportDestination : GraphDestination("graphTripSupport")
    /**
     * Unlike most entries, this route string has no "graph" prefix, and neither does the travel
     * policy one below.
     */
    object PredictiveSearchDestination : GraphDestination("predictiveSearch")
    object UpgradeCertificateRequestDestination : GraphDestination("graphUpgradeCertificateRequest")
    object InternalReferenceNumberDestination : GraphDestination("graphInternalReferenceNumber")
    object LocusLabMapDestination : GraphDestination("graphLocusLabMap")
    object FlightScheduleDestination : GraphDestination("graphFlightSchedule")
    object FlightStatusDestination : GraphDestination("graphFlightStatus")
    object FlightBookingDestination : GraphDestination("graphFlightBooking")
    object TripRequirementsHubDestination : GraphDestination("graphTripRequirementsHub")
    object TravelPolicyDetailsDestination: GraphDestination("travelPolicyDetails")

    /**
     * This empty companion lets extension functions be declared on GraphDestination.Companion.
     */
    companion object
}
