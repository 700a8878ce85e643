/*
 * Callback contract through which MyTripsFragmentPresenter reports back to the screen: it shows a
 * lookup dialog before each search, then receives either the parsed PNR responses or a possibly
 * empty network error, and can open a trip overview.
 */
package com.cynorix.mobile.android.itineraries.mytrips.v6.viewmodel

import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse
import com.cynorix.mobile.services.bean.itineraries.TripsResponse
import com.cynorix.mobile.trips.domain.TripInfo

interface MyTripsFragmentHandler {
    fun handleGetPnrSuccessResponse(pnrResponseList: List<GetPNRResponse>)
    fun handleItineraryLookupResultsErrors(networkError: Optional<NetworkError>)
    fun showItineraryDialog()
    fun navigateToTripOverview(
        trip: TripInfo,
        tripsResponse: TripsResponse?
    )
}
