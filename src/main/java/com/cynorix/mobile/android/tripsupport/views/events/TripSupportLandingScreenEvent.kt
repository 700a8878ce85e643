package com.cynorix.mobile.android.tripsupport.views.events

import com.cynorix.mobile.android.tripsupport.IropFlightProtectionType
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse
import com.cynorix.mobile.services.bean.itineraries.Passenger
import com.cynorix.mobile.trips.domain.ItineraryInfo
import com.cynorix.mobile.android.core.domain.aclirop.request.IropRequestBody

/**
 * One-off events of the trip support screen: TripSupportLandingPageViewModel sends them, the
 * fragment turns them into navigation and requests, and the screen composable draws the two
 * dialogs ([FlightProtection], [CompletedItineraryDialog]).
 */
sealed class TripSupportLandingScreenEvent {
    /** Keep the original (disrupted) flight: the request body of the keep-original call. */
    data class KeepOriginal(val requestBody: IropRequestBody?) : TripSupportLandingScreenEvent()

    /** Accept the rebooked flight: the request body of the accept-protection call. */
    data class ConfirmSelection(val requestBody: IropRequestBody?) : TripSupportLandingScreenEvent()

    data class AirportMap(val airportCode: String, val gate: String?) : TripSupportLandingScreenEvent()

    /** Cancel trip: the deep link path, with its post data when it has any. */
    data class OpenDeepLink(val postData: String?, val url: String) : TripSupportLandingScreenEvent()

    data class DialPhone(val phoneNumber: String) : TripSupportLandingScreenEvent()

    data class FindAlternatives(val passenger: Passenger?, val itinerary: ItineraryInfo) : TripSupportLandingScreenEvent()

    /** Carries the expanded flag as it was before the toggle. */
    data class ToggleExpanded(val wasExpanded: Boolean) : TripSupportLandingScreenEvent()

    /** Asks to confirm keeping the original flight or taking the new one; the dialog shows [itinerary]. */
    data class FlightProtection(
        val iropFlightProtectionType: IropFlightProtectionType,
        val onPrimaryButtonClicked: () -> Unit,
        val onSecondaryButtonClicked: () -> Unit,
        val itinerary: ItineraryInfo?
    ) : TripSupportLandingScreenEvent()

    /** Seats: the serialized PNR, the segment and the passenger the seat map opens for. */
    data class ViewSeats(val pnr: String, val segmentId: String, val passenger: Passenger) : TripSupportLandingScreenEvent()

    data class ViewServiceRequests(
        val pnrResponse: GetPNRResponse,
        val passenger: Passenger,
        val segmentId: String?
    ) : TripSupportLandingScreenEvent()

    data class ViewBoardingPass(
        val confirmationNumber: String,
        val originCode: String,
        val destinationCode: String
    ) : TripSupportLandingScreenEvent()

    object OpenBagTracker : TripSupportLandingScreenEvent()

    /** Message us: the support page to open. */
    data class OpenUrl(val url: String) : TripSupportLandingScreenEvent()

    object Dismiss : TripSupportLandingScreenEvent()

    /** The PNR could not be loaded; the error dialog's action leaves the screen. */
    object PnrResponseErrorDialog : TripSupportLandingScreenEvent()

    /** Pull to refresh; [isRefreshing] is true while a refresh is already running. */
    data class ManualRefreshPnr(val isRefreshing: Boolean) : TripSupportLandingScreenEvent()

    /**
     * The trip is over. Sent first with [isClickActionInvoked] false so that the dialog shows, and
     * again with true once its button is tapped.
     */
    data class CompletedItineraryDialog(
        val isClickActionInvoked: Boolean,
        val onPrimaryButtonClicked: () -> Unit = {}
    ) : TripSupportLandingScreenEvent()
}
