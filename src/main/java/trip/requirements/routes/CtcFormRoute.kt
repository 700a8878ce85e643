/*
 * Holds the CTC form path and its tripId, passengerResourceId and passengerName placeholders.
 */
package trip.requirements.routes

object CtcFormRoute {
    val path = "trip_requirements_spoke_ctc_form"
    val routePattern = "${path}/{tripId}/{passengerResourceId}/{passengerName}"
}
