/*
 * Holds the what-to-upload path, which takes only formName and countryCode, with no trip
 * identifiers.
 */
package trip.requirements.routes

object WhatToUploadRoute {

    val path = "trip_requirements_spoke_what_to_upload"
    val routePattern = "$path/{formName}/{countryCode}"
}
