/*
 * Holds the visa path, with its passenger placeholders followed by linkId, countryName and
 * formName.
 */
package trip.requirements.routes

object VisaRoute {
    val path = "trip_requirements_spoke_visa"
    val routePattern =
        "$path/{tripId}/{passengerResourceId}/{passengerName}/{linkId}/{countryName}/{formName}"
}
