/*
 * Works out whether a booking has travel documents still outstanding and builds the request model
 * that reports it. The lead passenger's confirmation number and names from the PNR drive a
 * requirements fetch. The response is then searched for a passenger and a trip requirement both
 * marked "NOT_COMPLETE". That requirement's trip must match a PNR itinerary by station codes and
 * depart in the future. The arrival city of the first such trip becomes the destination in the
 * model.
 */
package com.cynorix.mobile.android.gms

import android.content.Context
import androidx.annotation.VisibleForTesting
import com.cynorix.mobile.dorlefen.models.SuccessResult2
import com.cynorix.mobile.android.basemodule.commons.globalmessagingmanager.models.ZaltaFenTravelDocsRequestModel
import com.cynorix.mobile.android.core.domain.triprequirements.TripRequirementsDataSource
import com.cynorix.mobile.android.core.domain.triprequirements.request.RequirementsRequest
import com.cynorix.mobile.android.core.domain.triprequirements.response.Passengers
import com.cynorix.mobile.android.core.domain.triprequirements.response.RequirementsResponse
import com.cynorix.mobile.android.core.domain.triprequirements.response.Trip
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse
import com.cynorix.mobile.trips.domain.ItineraryInfo
import com.cynorix.mobile.trips.domain.PnrInfo
import java.time.Instant

object GMSTravelDocsHelper {

    /**
     * One data source instance, created with this object, serves every fetch.
     */
    private val tripRequirementsDataSource = TripRequirementsDataSource()

    /**
     * Null when the confirmation number, lead passenger, first name or last name is missing or
     * empty. The Triple's order matches the parameters of fetchRequirements.
     */
    internal fun getLeadPassengerDetails(pnr: GetPNRResponse): Triple<String, String, String>? {
        val confirmationNumber = pnr.pnrData?.confirmationNumber?.takeIf { it.isNotEmpty() } ?: return null
        val leadPassenger = pnr.tripsResponse?.leadPassenger ?: return null
        val firstName = leadPassenger.firstName?.takeIf { it.isNotEmpty() } ?: return null
        val lastName = leadPassenger.lastName?.takeIf { it.isNotEmpty() } ?: return null
        return Triple(confirmationNumber, firstName, lastName)
    }

    internal suspend fun fetchRequirements(
        confirmationNumber: String,
        firstName: String,
        lastName: String,
        context: Context,
    ): RequirementsResponse? {
        val requirementsRequest = RequirementsRequest(
            confirmationNumber = confirmationNumber,
            firstName = firstName,
            lastName = lastName,
        )
        val result = tripRequirementsDataSource.getRequirements(requirementsRequest, context, false)
        // Any result other than SuccessResult2 gives null, as does null data.
        return (result as? SuccessResult2<*>)?.data as RequirementsResponse?
    }

    @VisibleForTesting
    fun buildTravelDocsRequest(
        response: RequirementsResponse,
        pnr: GetPNRResponse,
    ): ZaltaFenTravelDocsRequestModel? {
        // Passengers are tried in list order. One counts only if its status is "NOT_COMPLETE" and
        // a destination resolves. Null if none qualifies.
        val passengers = response.travelRequirements?.passengers ?: return null
        return passengers
            .firstNotNullOfOrNull { passenger ->
                if (passenger.status?.code != "NOT_COMPLETE") return@firstNotNullOfOrNull null
                val destination = findPassengerArrivalCity(pnr, response, passenger) ?: return@firstNotNullOfOrNull null
                buildRequestModel(pnr, passenger, destination)
            }
    }

    @VisibleForTesting
    fun findPassengerArrivalCity(
        pnr: GetPNRResponse,
        response: RequirementsResponse,
        passenger: Passengers,
    ): String? {
        // Missing trips, advance passenger information or itineraries each end the search with
        // null.
        val trips = response.travelRequirements?.trips ?: return null
        val apis = passenger.advancePassengerInformation ?: return null
        val itineraries = PnrInfo(pnr).itineraries2 ?: return null
        // The search runs over each advance-information entry, then its health requirements in
        // order. The first incomplete requirement whose trip yields a city wins.
        return apis
            .firstNotNullOfOrNull { api ->
                api.passengerTripHealthRequirements?.firstNotNullOfOrNull { healthReq ->
                    if (healthReq.status?.code != "NOT_COMPLETE") return@firstNotNullOfOrNull null
                    findArrivalCityName(healthReq.tripId, trips, itineraries)
                }
            }
    }

    private fun findArrivalCityName(
        tripId: String?,
        trips: List<Trip>,
        itineraries: List<ItineraryInfo>,
    ): String? {
        val trip = trips.find { it.id == tripId } ?: return null
        val itinerary = findMatchingItinerary(itineraries, trip)
        // A trip counts only if some itinerary matches it and departs in the future.
        if (itinerary == null || !isItineraryInFuture(itinerary)) {
            return null
        }
        // Can still be null when the arrival station or its city has no name, and then the caller
        // moves on.
        return trip.arrivalStation?.city?.name
    }

    @VisibleForTesting
    fun findMatchingItinerary(
        itineraries: List<ItineraryInfo>,
        trip: Trip,
    ): ItineraryInfo? = itineraries.find {
        // Both ends must match. A trip from station code A to B matches an itinerary whose origin
        // code is A and destination code B. The first match in list order is used.
        it.origin.code == trip.departureStation?.code &&
            it.destination.code == trip.arrivalStation?.code
    }

    @VisibleForTesting
    fun isItineraryInFuture(itinerary: ItineraryInfo): Boolean = try {
        // The comparison is strict, so a departure equal to now counts as past. Any exception,
        // such as a missing date, also gives false.
        itinerary.departureDate.time > Instant.now().toEpochMilli()
    } catch (_: Exception) {
        false
    }

    /**
     * Names come from the requirements passenger, not the PNR lead passenger. Missing values
     * become empty strings, and the pending flag is always "true".
     */
    private fun buildRequestModel(
        pnr: GetPNRResponse,
        passenger: Passengers,
        destination: String,
    ): ZaltaFenTravelDocsRequestModel = ZaltaFenTravelDocsRequestModel(
        confirmationNumber = pnr.pnrData?.confirmationNumber ?: "",
        firstName = passenger.givenNames ?: "",
        lastName = passenger.surname ?: "",
        destinationName = destination,
        isTravelDocsPending = "true",
    )
}
