/*
 * Seat-map screen for an existing trip. onLoadSeatMap reads a channel name and a SeatMapRequest
 * from the launching Intent and starts a SeatMapPresenter on it. onSaveSeats converts the selected
 * seats through seatMapTransformer and sends them through that same presenter. The save result
 * comes back in onSaveSeatMapForTripsSuccessCallback, and a back press finishes the activity.
 */
package com.cynorix.mobile.android.booking.seatmap

import android.os.Build

import androidx.compose.runtime.internal.StabilityInferred

import com.cynorix.mobile.android.booking.seatmap.presenter.SeatMapPresenter
import com.cynorix.mobile.android.booking.seatmap.services.dorlefen.SeatMapDataSource
import com.cynorix.mobile.android.booking.seatmap.services.dorlefen.SeatMapRequest
import com.cynorix.mobile.android.booking.seatmap.services.model.SaveSeatsRequestModel
import com.cynorix.mobile.android.booking.seatmap.services.model.TripsSaveSeatResponse

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
@StabilityInferred(parameters = 0)
class TripsSeatMapActivity : SeatMapBaseActivity() {

    private var seatMapRequest: SeatMapRequest? = null

    override fun onLoadSeatMap() {
        intent?.let {
            channelName = it.getStringExtra(
                EXTRAS_SEAT_MAP_CHANNEL_NAME
            ) ?: ""

            // Android 13 (TIRAMISU) added the typed getParcelableExtra overload; older versions
            // only offer the untyped, deprecated form.
            seatMapRequest =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    intent.getParcelableExtra(
                        EXTRAS_TRIPS_SEAT_MAP_REQUEST,
                        SeatMapRequest::class.java
                    )
                else intent.getParcelableExtra(
                    EXTRAS_TRIPS_SEAT_MAP_REQUEST
                )
        }

        // A missing intent or missing extra leaves seatMapRequest null, so no presenter is created
        // and an error dialog is shown instead.
        seatMapRequest?.let {
            seatMapPresenterInit(it)
        } ?: showErrorDialog(null)
    }

    override fun onSaveSeatMapForTripsSuccessCallback(tripsSaveSeatResponse: TripsSaveSeatResponse?) {
        // The match ignores case, so "pending_purchase" also counts; a null response or status
        // compares as not equal, so the screen finishes.
        if( tripsSaveSeatResponse?.transactionStatus.equals(
                TRANSACTION_STATUS_PENDING_PURCHASE,
                ignoreCase = true
            )
        ) {
            launchPurchaseSummary()
        } else {
            finish()
        }
    }

    private fun seatMapPresenterInit(it: SeatMapRequest) {
        // The presenter is stored before loading so that later calls such as onSaveSeats use this
        // same instance.
        val presenter = SeatMapPresenter(SeatMapDataSource(togglesManager), this)
        seatMapPresenter = presenter
        presenter.loadSeatMap(it)
    }

    /**
     * The conversion has two steps: the selected seats per flight index become a
     * SaveSeatsRequestModel, which is then reshaped into the trips request.
     */
    override fun onSaveSeats() {
        val saveSeatMapRequestMode: SaveSeatsRequestModel =
            seatMapTransformer.getSaveSeatMapRequestModel(flightIndexSelectedSeatHashMap)

        val tripsSaveSeatRequest =
            seatMapTransformer.getTripsSaveSeatsRequest(saveSeatMapRequestMode)
        seatMapPresenter.tripsSaveSeats(tripsSaveSeatRequest)
    }

    override fun renderNextFlightLeg(legIndex: Int) {

        // Unused In trips scope
    }

    override fun onBackPressedAction() {
        finish()
    }

    private fun launchPurchaseSummary() {}

    companion object {
        private const val TRANSACTION_STATUS_PENDING_PURCHASE = "PENDING_PURCHASE"

        private val TRIPS_SEAT_MAP_ACTIVITY_TAG =
            TripsSeatMapActivity::class.java.simpleName

        @JvmField
        val EXTRAS_TRIPS_SEAT_MAP_REQUEST =
            "$TRIPS_SEAT_MAP_ACTIVITY_TAG.EXTRAS_SEAT_MAP_CHANNEL_NAME"
    }
}
