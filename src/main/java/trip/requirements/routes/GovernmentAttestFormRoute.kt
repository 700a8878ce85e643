/*
 * Holds the government attest form path, with its passenger placeholders and a linkId placeholder.
 */
package trip.requirements.routes

object GovernmentAttestFormRoute {

    val path = "trip_requirements_spoke_government_attest_form"
    val routePattern = "$path/{tripId}/{passengerResourceId}/{passengerName}/{linkId}"
}
