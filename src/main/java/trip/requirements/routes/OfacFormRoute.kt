/*
 * Holds the OFAC form path and its tripId, passengerResourceId and passengerName placeholders.
 */
package trip.requirements.routes

object OfacFormRoute {
    val path = "trip_requirements_spoke_ofac_form"
    val routePattern = "${path}/{tripId}/{passengerResourceId}/{passengerName}"
}
