/*
 * Two fixed lists of lower-case flight status strings. ActiveStatuses is a reordered subset of
 * AllStatuses without boarding and diverted.
 */
package app.flight

object FlightStatusLists {
    val AllStatuses =
        listOf(
            "boarding",
            "flight complete",
            "awaiting takeoff",
            "in flight",
            "landed",
            "diverted",
            "cancelled",
        )
    val ActiveStatuses =
        listOf(
            "awaiting takeoff",
            "in flight",
            "landed",
            "flight complete",
            "cancelled",
        )
}
