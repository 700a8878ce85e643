/*
 * Holds the onward date form path and its tripId, passengerResourceId and passengerName
 * placeholders.
 */
package trip.requirements.routes

object OnwardDateFormRoute {
    val path = "trip_requirements_spoke_onward_date_form"
    val routePattern = "${path}/{tripId}/{passengerResourceId}/{passengerName}"
}
