package com.cynorix.mobile.android.booking.seatmap.lopa.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.booking.seatmap.lopa.states.SeatMapViewState
import com.cynorix.mobile.android.booking.seatmap.services.dorlefen.InteractiveSeatMapAirlineRequest
import com.cynorix.mobile.android.booking.seatmap.services.dorlefen.InteractiveSeatMapWithUrlAirlineRequest
import com.cynorix.mobile.android.booking.seatmap.services.dorlefen.LogicalSeatMapAirlineRequest
import com.cynorix.mobile.android.booking.seatmap.services.dorlefen.SeatMapDataSource
import com.cynorix.mobile.android.booking.seatmap.services.model.BrandDetailsModel
import com.cynorix.mobile.android.booking.seatmap.services.model.SeatColumnsModel
import com.cynorix.mobile.android.booking.seatmap.services.model.SeatMapRequestPayload
import com.cynorix.mobile.android.booking.seatmap.services.model.SeatMapResponseModel
import com.cynorix.mobile.dorlefen.models.ApiResult
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult
import kotlinx.coroutines.launch

/**
 * State of the LOPA seat map screen: the seat map load (Loading, then Success or Error), the seat
 * the user picked and that seat's brand. The interactive map (booking channel) and the logical
 * map (any other channel) are fetched with the seat map requests of the dorlefen package; a
 * requested path, when given, is the URL to call instead of the default endpoint.
 */
class SeatMapViewModel(
    // Kept for the screen's seat map calls; the fetches below go through the request classes.
    @Suppress("unused") private val seatMapDataSource: SeatMapDataSource
) : ViewModel() {

    private val mutableUiState = MutableLiveData<SeatMapViewState>()
    val uiState: LiveData<SeatMapViewState> = mutableUiState

    /** The seat the user tapped; null until one is picked. */
    val selectedSeat: MutableState<SeatColumnsModel?> = mutableStateOf(null)

    /** The brand of the picked seat; null until a seat is picked or when its brand is unknown. */
    val selectedBrand: MutableState<BrandDetailsModel?> = mutableStateOf(null)

    fun fetchInteractiveSeatMap(apiVersion: String, payload: SeatMapRequestPayload, requestedPath: String?) {
        load {
            if (requestedPath == null) {
                InteractiveSeatMapAirlineRequest(apiVersion, payload).getResult()
            } else {
                // The URL form answers with the seat map wrapped in its body.
                when (val result = InteractiveSeatMapWithUrlAirlineRequest(apiVersion, payload, requestedPath).getResult()) {
                    is SuccessResult -> SuccessResult(result.data?.body)
                    is ErrorResult -> ErrorResult(result.error)
                }
            }
        }
    }

    fun fetchLogicalSeatMap(apiVersion: String, payload: SeatMapRequestPayload, requestedPath: String?) {
        load { LogicalSeatMapAirlineRequest(apiVersion, payload, requestedPath).getResult() }
    }

    private fun load(call: suspend () -> ApiResult<SeatMapResponseModel?, NetworkError>) {
        mutableUiState.value = SeatMapViewState.Loading
        viewModelScope.launch {
            // A success without a seat map is shown as an error, as is any failure.
            mutableUiState.value = when (val result = call()) {
                is SuccessResult -> result.data?.let { SeatMapViewState.Success(it) } ?: SeatMapViewState.Error()
                is ErrorResult -> SeatMapViewState.Error(result.error)
            }
        }
    }
}

/** Builds [SeatMapViewModel] with the screen's injected data source. */
class SeatMapViewModelFactory(private val seatMapDataSource: SeatMapDataSource) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = SeatMapViewModel(seatMapDataSource) as T
}
