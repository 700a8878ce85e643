package com.cynorix.mobile.android.itineraries.mytrips.tripdetailspage.viewmodel

import android.content.Context
import android.content.Intent
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.basemodule.network.apiclient.APIClientFactory
import com.cynorix.mobile.android.basemodule.network.apiclient.RequestType
import com.cynorix.mobile.android.basemodule.network.exceptions.DuplicateRequestException
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogUtils
import com.cynorix.mobile.android.basemodule.uikit.util.ResponseObserver
import com.cynorix.mobile.android.booking.reshop.ReshopActivity
import com.cynorix.mobile.android.booking.reshop.services.ReshopEligibilityErrorConverter
import com.cynorix.mobile.android.booking.reshop.services.ReshopService
import com.cynorix.mobile.android.booking.reshop.services.apiclient.ReshopAPIClient
import com.cynorix.mobile.android.booking.reshop.services.model.ReshopModel
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse
import com.cynorix.mobile.services.bean.itineraries.Itinerary
import mytrips.tracking.MyTripsTracker
import schedulers.AppSchedulers

/**
 * The trip details screen's "update trip" section: changing (or adding) flights of the selected
 * itinerary. The tap is tracked, then the trip's modify-flights payload is checked for reshop
 * eligibility (progress shown through [onProgress]) and an eligible trip opens the reshop flow, as
 * the legacy trip overview's "modify flight" action does. A trip without a payload asks for a
 * refresh; a refused one shows the service's reason.
 */
class TripDetailsUpdateTripViewModel(
    private val checkInState: CheckInState?,
    private val itinerary: Itinerary?,
    private val pnr: GetPNRResponse,
    private val tracker: MyTripsTracker,
    private val onProgress: (Boolean) -> Unit
) {
    /** Flights can be changed while some passenger is not yet checked in. */
    fun isVisible(): Boolean = itinerary != null && checkInState != CheckInState.CHECKED_IN

    fun onChangeOrAddFlightClick(context: Context) {
        tracker.trackChangeOrAddFlightTap()
        val confirmationNumber = pnr.recordLocator ?: ""
        val payload = pnr.modifyFlightsPayloads
            ?.firstOrNull { confirmationNumber.equals(it.confirmationNumber, ignoreCase = true) }
            ?.payload
        if (payload.isNullOrEmpty()) {
            DialogUtils.showCustomAlertDialog(
                context, context.getString(R.string.reshop_trip_refresh_msg), R.string.reshop_trip_refresh_title, R.string.ok
            )
            return
        }
        onProgress(true)
        ReshopService(APIClientFactory.get(context, RequestType.V3).create(ReshopAPIClient::class.java))
            .getReshopEligibilityInfo(payload)
            .subscribeOn(AppSchedulers.scheduler())
            .observeOn(AppSchedulers.mainThread())
            .subscribe(object : ResponseObserver<ReshopModel>() {
                override fun onNext(reshopModel: ReshopModel) {
                    onProgress(false)
                    context.startActivity(
                        Intent(context, ReshopActivity::class.java).putExtra(ReshopActivity.EXTRA_RESHOP_MODEL, reshopModel)
                    )
                }

                override fun onError(e: Throwable) {
                    onProgress(false)
                    if (e is DuplicateRequestException) return
                    val error = ReshopEligibilityErrorConverter.getEligibilityError(e)
                    val message = if (error.isPresent) error.get().getErrorMessage(context.resources)
                    else context.getString(R.string.currently_unable_to_process)
                    DialogUtils.showCustomAlertDialog(context, message, R.string.modify_flight, R.string.ok)
                }
            })
    }
}
