/*
 * Holds the government upload form path, with its passenger placeholders followed by linkId and
 * countryCode.
 */
package trip.requirements.routes

object GovernmentUploadFormRoute {
    val path = "trip_requirements_spoke_government_upload_form"
    val routePattern = "$path/{tripId}/{passengerResourceId}/{passengerName}/{linkId}/{countryCode}"
}
