/*
 * Works out, once at construction, which trip-detail actions a booking supports, then carries out
 * those actions when tapped. The first deep-link flight gives the baggage calculator URL, and
 * vacation bookings give the travel-docs and trip deep links; the get...Flag methods report those
 * fixed results. The click handlers log a link tap through trackAction, where one is called, and
 * then open a URL, a deep link or a link chosen by number. showItineraryDetails builds an
 * itinerary message for the first itinerary and opens an email with it.
 */
package com.cynorix.mobile.android.itineraries.mytrips.tripdetailspage.viewmodel

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import com.cynorix.mobile.android.StringResources
import com.cynorix.mobile.android.basemodule.uikit.EmailIntentLauncher
import com.cynorix.mobile.android.basemodule.uikit.dialog.TitleCaseAlertDialog
import com.cynorix.mobile.android.itineraries.mytrips.MyTripsNavigationHelper
import com.cynorix.mobile.android.trip.utils.TripUtils
import com.cynorix.mobile.services.bean.itineraries.DeepLinkFlight
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse
import com.cynorix.mobile.services.util.ServicesConstants
import com.cynorix.mobile.trips.domain.DeepLink
import com.cynorix.mobile.trips.domain.ItineraryInfo
import com.cynorix.mobile.trips.domain.PnrInfo
import com.cynorix.mobile.trips.domain.TripInfo
import dagger.hilt.android.internal.managers.FragmentComponentManager
import logging.Logger2
import mytrips.tracking.MyTripsTracker

@StabilityInferred(parameters = 0)
class TripDetailsActionsViewModel(
    private val pnrResponse: GetPNRResponse
) : ViewModel() {

    /**
     * The custom getter builds a new TripInfo on every read. The JvmName keeps its JVM getter name
     * apart from the public getDomainPnr() method.
     */
    @get:JvmName("buildDomainPnr")
    private val domainPnr: TripInfo
        get() = TripInfo(pnrResponse)
    private val flight: DeepLinkFlight? = pnrResponse.links?.flights?.firstOrNull()
    /**
     * Only the first deep-link flight is searched, and its first BAGGAGE_CALCULATOR entry is used.
     * This value is a path that onBaggageEstimateClick puts after the ancillaries server address.
     */
    private val baggageCalculatorUrl = flight?.deepLinks?.firstOrNull { it.key == "BAGGAGE_CALCULATOR" }?.url
    /**
     * A non-vacation booking gets null here, so its travel-docs flag is false.
     */
    private val travelDocsLink: DeepLink? =
        if (domainPnr.isVacation) domainPnr.getDeepLink("TRAVELDOCS") else null
    private val tripLink: DeepLink? = if (domainPnr.isVacation) domainPnr.getDeepLink("TRIP") else null

    /**
     * True only when the first itinerary has at least one flight. Itineraries after the first are
     * not checked.
     */
    private val hasItineraries: Boolean =
        pnrResponse.itineraries.firstOrNull()?.flights?.isNotEmpty() == true
    /**
     * Both conditions are needed. For example, a calculator URL with an empty first itinerary
     * still gives false.
     */
    private val hasBaggageEstimate: Boolean = hasItineraries && baggageCalculatorUrl != null
    private val hasAncillaryOffers: Boolean = hasItineraries && PnrInfo(pnrResponse).isUmnrEligible
    private val hasTripLinkUrl: Boolean = tripLink?.url != null
    private val hasTravelDocs: Boolean = travelDocsLink?.url != null

    fun getDomainPnr(): TripInfo = domainPnr

    fun getBaggageEstimateFlag(): Boolean = hasBaggageEstimate
    fun getHasItinerariesFlag(): Boolean = hasItineraries

    fun getAncillaryOffersFlag(): Boolean = hasAncillaryOffers

    fun getTripLinkFlag(): Boolean = hasTripLinkUrl

    fun getTravelDocsFlag(): Boolean = hasTravelDocs

    fun onBaggageEstimateClick(context: Context) {
        // The tap is tracked before the URL check, so it is logged even when no URL exists.
        trackAction(context, "baggage estimate")
        baggageCalculatorUrl?.let {
            val fullUrl = ServicesConstants.getInstance().getAncilliariesServer() + it
            MyTripsNavigationHelper.openUrl(context, fullUrl)
        }
    }

    fun showItineraryDetails(context: Context) {
        try {
            // With no itineraries, nothing is sent and no dialog is shown.
            pnrResponse.itineraries.firstOrNull()?.let { itineraryModel ->
                val itineraryInfo = ItineraryInfo(itineraryModel, false)
                val result = TripUtils.buildItineraryMessage(
                    pnrResponse,
                    itineraryInfo,
                    context,
                    false
                )
                EmailIntentLauncher(context).sendEmail(
                    result.first,
                    result.second
                )
            }
        } catch (exception: Exception) {
            // Any exception from building the message or from launching the email ends up here.
            // The user then sees an error dialog on the activity found from the context.
            Logger2.log(TAG, exception.message)
            (FragmentComponentManager.findActivity(context) as Activity).let {
                TitleCaseAlertDialog.Builder(it)
                    .setMessage(StringResources.itinerary_details_error)
                    .setPositiveButton(StringResources.ok, null)
                    .show()
            }
        }
    }

    fun onTravelDocsClick(context: Context) {
        // For non-vacation bookings, both the URL and the post data are null here.
        MyTripsNavigationHelper.openDeepLink(
            context,
            travelDocsLink?.url,
            travelDocsLink?.postDataJson
        )
    }

    fun onPrivacyPolicyClick(context: Context) {
        trackAction(context, "privacy policy")
        MyTripsNavigationHelper.launchLink(context, 26)
    }

    fun onBaggageAndServiceClick(context: Context) {
        trackAction(context, "baggage and service")
        MyTripsNavigationHelper.launchLink(context, 15)
    }

    fun onTripClick(context: Context) {
        MyTripsNavigationHelper.openDeepLink(context, tripLink?.url, tripLink?.postDataJson)
    }

    private fun trackAction(context: Context, linkName: String) {
        // Every tracked tap is reported under the same trip-details page name, with only the link
        // name changing.
        MyTripsTracker(context).trackLinkTap(
            "my_trips:trip details",
            linkName
        )
    }

    companion object {
        private val TAG: String? = TripDetailsActionsViewModel::class.simpleName
    }
}
