/*
 * Defines each navigation destination as a singleton object of a sealed class, so a when over
 * Route can be exhaustive and each route string lives in one place. All fifteen strings are
 * distinct and must stay so.
 */
package routes

/**
 * Navigation routes, each identified by its route string.
 */

  sealed class Route(val route: String) {
    object TypeRoute : Route("type")
    object DescriptionRoute : Route("description")
    object AddressRoute : Route("address")
    object ReviewRoute : Route("review")
    object ReportRoute : Route("report")
    object ReportConfirmationRoute : Route("report_confirmation")
    object TrackingRoute : Route("tracking")
    object TrackingMapRoute : Route("tracking_map")
    object ClaimFileRetrievalRoute : Route("claim_file_retrieval")
    object BaggageSelectionRoute : Route("baggage_selection")
    object SearchRoute : Route("search")
    object PassengerListRoute : Route("passenger_list")
    object ContactRoute : Route("contact")
    object PermanentAddressRoute : Route("permanent_address")
    object DeliveryRoute : Route("delivery")
}
