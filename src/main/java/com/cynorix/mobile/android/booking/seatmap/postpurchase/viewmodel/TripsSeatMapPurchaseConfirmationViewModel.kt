/*
 * Loads the seat purchase confirmation for a trip, exposes it as a StateFlow of UI state, and
 * sends one-shot loading and navigation events through a SingleEvent LiveData. At creation the
 * request is read from saved state, the confirmation is fetched, and only after that fetch
 * finishes is the itinerary refreshed for the record locator now in the state. progressDialog
 * keeps the state's isLoading flag and the Loading event in step. Each later refresh result or
 * failure closes the dialog through the observer.
 */
package com.cynorix.mobile.android.booking.seatmap.postpurchase.viewmodel

import androidx.annotation.StringRes
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.android.ItineraryManager
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.basemodule.uikit.util.ZaltaFenObserver
import com.cynorix.mobile.android.booking.seatmap.postpurchase.event.TripsSeatMapPurchaseConfirmationFragmentEvent
import com.cynorix.mobile.android.booking.seatmap.postpurchase.model.request.TripsSeatMapPurchaseConfirmationRequest
import com.cynorix.mobile.android.booking.seatmap.postpurchase.model.states.TripsSeatMapPurchaseConfirmationUiState
import com.cynorix.mobile.android.booking.seatmap.services.dorlefen.SeatMapDataSource
import com.cynorix.mobile.android.booking.seatmap.services.dorlefen.fetchConfirmationForTrips
import com.cynorix.mobile.android.core.analytics.oauth.seatmap.SeatMapAnalytics
import com.cynorix.mobile.android.core.commons.view.SingleEvent
import com.cynorix.mobile.trips.helper.TripIdentifier

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import okhttp3.ResponseBody

class TripsSeatMapPurchaseConfirmationViewModel(
    savedStateHandle: SavedStateHandle,
    private val seatMapDataSource: SeatMapDataSource,
    private val seatMapAnalytics: SeatMapAnalytics,
    private val itineraryManager: ItineraryManager
) : ViewModel() {

    private val _uiState = MutableStateFlow(TripsSeatMapPurchaseConfirmationUiState())
    val uiState: StateFlow<TripsSeatMapPurchaseConfirmationUiState> = _uiState.asStateFlow()

    private val _events = SingleEvent<TripsSeatMapPurchaseConfirmationFragmentEvent>()
    val events: LiveData<TripsSeatMapPurchaseConfirmationFragmentEvent> get() = _events

    /**
     * Null when the saved state has no value under the key; the fetch then gets a null response
     * and ends in the generic error branch.
     */
    @VisibleForTesting
    val tripsSeatMapPurchaseConfirmationRequest: TripsSeatMapPurchaseConfirmationRequest? =
        savedStateHandle[TRIPS_SEAT_MAP_PURCHASE_CONFIRMATION_REQUEST_EXTRA]

    init {
        viewModelScope.launch {
            val myDeferred: Deferred<Unit> = async { fetchConfirmationForTrips() }
            // Awaiting inside the same coroutine makes the fetch finish before the state is read
            // below, so the refresh sees the loaded record locator; with a null locator no refresh
            // runs.
            myDeferred.await()
            // Refresh the trip once the confirmation has loaded
            uiState.value.recordLocatorId?.let { safeRecordLocatorId ->
                refreshPNR(safeRecordLocatorId)
            }
        }
    }

    /**
     * The dialog is shown first; only the success branch replaces the whole state, while both
     * error branches keep other fields through copy.
     */
    private suspend fun fetchConfirmationForTrips() {
        progressDialog(true)
        val response = tripsSeatMapPurchaseConfirmationRequest?.let {
            seatMapDataSource.fetchConfirmationForTrips(
                it
            )
        }
        when {
            // A SuccessResult whose data is null does not match here and falls to the else branch
            // as a generic error.
            response is SuccessResult && response.data != null -> {
                response.run {
                    _uiState.update {
                        // Builds a new state instead of copying, so any field not set here returns
                        // to its default. showError is true only when the advisory carries a
                        // non-empty error message; a header alone does not set it.
                        TripsSeatMapPurchaseConfirmationUiState(
                            confirmationResponse = data,
                            showError = this.data?.advisoryMessage?.errorMessage.isNullOrEmpty()
                                .not(),
                            errorHeader = this.data?.advisoryMessage?.errorHeader,
                            errorMessage = this.data?.advisoryMessage?.errorMessage
                        )
                    }

                }
            }

            // Header and message come from the error payload and may each be null.
            response is ErrorResult -> {
                response.run {
                    _uiState.update {
                        it.copy(
                            isLoading = false,
                            showError = true,
                            errorHeader = this.error?.errorHeader,
                            errorMessage = this.error?.errorMessage
                        )
                    }
                }
            }

            else -> {
                // Covers a missing request and a success without data: an error is shown with no
                // header or message.
                _uiState.update {
                    it.copy(
                        isLoading = false,
                        showError = true,
                        errorHeader = null,
                        errorMessage = null
                    )
                }
            }
        }
    }

    /**
     * The body is ignored; both the next value and an error only close the dialog opened by
     * refreshPNR.
     */
    private fun getPnrObservable(): ZaltaFenObserver<ResponseBody> {
        return object : ZaltaFenObserver<ResponseBody>() {
            override fun onNext(responseBody: ResponseBody) {
                progressDialog(false)
            }

            override fun onError(e: Throwable) {
                progressDialog(false)
            }
        }
    }

    private fun refreshPNR(recordLocatorId: String) {
        progressDialog(true, R.string.traveler_cert_requery_message)
        // The refresh is started before subscribing, so the observer attaches to the request that
        // currentRequest holds once the call returns.
        itineraryManager.refreshPnrAndTrips(recordLocatorId, TripIdentifier.PNR)
        itineraryManager.currentRequest.subscribe(getPnrObservable())
    }

    fun progressDialog(showDialog: Boolean, @StringRes loadingMessage: Int? = null) {
        _uiState.update {
            it.copy(
                isLoading = showDialog
            )
        }
        // postValue can be called from any thread. Examples: (true) sends Loading(true,
        // R.string.loading); (true, X) sends Loading(true, X); (false, X) sends Loading(false,
        // null), since the message is dropped when hiding.
        _events.postValue(
            TripsSeatMapPurchaseConfirmationFragmentEvent.Loading(
                showDialog,
                if (showDialog) loadingMessage ?: R.string.loading else null
            )
        )
    }

    fun onErrorPrimaryButtonClick() {
        // When the state reports partial success, this click does nothing here.
        if (!uiState.value.isPartialSuccess()) {
            navigateToTrips()
        }
    }

    fun navigateToTrips() {
        seatMapAnalytics.trackPurchaseConfirmationNavigateToTripsButtonClicked()
        // Setting value directly is synchronous and, by LiveData rules, must run on the main
        // thread.
        _events.value = TripsSeatMapPurchaseConfirmationFragmentEvent.NavigateToTrips
    }

    companion object {
        /**
         * The code that stores the request in saved state must use this exact key, or the request
         * reads as null.
         */
        const val TRIPS_SEAT_MAP_PURCHASE_CONFIRMATION_REQUEST_EXTRA =
            "TRIPS SEAT MAP PURCHASE CONFIRMATION REQUEST EXTRA"
    }
}
