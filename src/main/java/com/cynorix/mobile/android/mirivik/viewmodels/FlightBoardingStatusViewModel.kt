/*
 * Drives a boarding-status screen for one flight leg read from saved state. At construction it
 * builds a request and fetches status. It then fetches again after the interval the service
 * returns, for as long as that interval is positive. Each response is turned into zone models, and
 * four marking passes set display flags on them before the list is pushed to the StateFlow. Errors
 * go to a separate one-shot LiveData. The marking passes read and change the shared boardingZones
 * list and pollInterval, so they run only after toZoneModels has replaced the list.
 */
package com.cynorix.mobile.android.mirivik.viewmodels

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult2
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.core.commons.view.SingleEvent
import com.cynorix.mobile.android.core.domain.boarding.BoardingDataSource
import com.cynorix.mobile.android.core.domain.boarding.request.BoardingStatusRequest
import com.cynorix.mobile.android.core.domain.boarding.response.BoardingStatusResponse
import com.cynorix.mobile.android.core.domain.boarding.response.BoardingZone
import com.cynorix.mobile.android.mirivik.models.FlightLegModel
import toggles.FeatureFlagChecker

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class FlightBoardingStatusViewModel(
    savedStateHandle: SavedStateHandle,
    val dataSource: BoardingDataSource,
    private val togglesManager: FeatureFlagChecker
) : ViewModel() {

    /**
     * Keeps the last interval the service sent. If a response has null zones, this value is not
     * reset, so a positive old interval keeps polling going.
     */
    var pollInterval: Int = 0
        private set

    private var flightLeg: FlightLegModel? =
        savedStateHandle.get<FlightLegModel?>("flight_leg_extra")
    private var boardingStatusRequest: BoardingStatusRequest? = null

    private val uiStateEvent = SingleEvent<uistate.BoardingUiState>()
    val uiState: LiveData<uistate.BoardingUiState> = uiStateEvent

    private var boardingZones: MutableList<BoardingZoneModel> = mutableListOf()
    private val mutableUiState = MutableStateFlow(uistate.BoardingScreenState())
    val uiStateFlow: StateFlow<uistate.BoardingScreenState> = mutableUiState

    init {
        initBoardingStatusRequest()
    }

    private fun handlePageLoadingError() {
        postUiState(uistate.BoardingUiState.BoardingUiStateError(NetworkError()))
    }

    private fun applyBoardingStatus(boardingStatusResponse: BoardingStatusResponse?) {
        if (boardingStatusResponse != null && boardingStatusResponse.zones != null) {
            pollInterval = boardingStatusResponse.pollInterval
            boardingZones = toZoneModels(boardingStatusResponse.zones)

            // Order matters. With zones A, B, C and only B boarding, markNextZoneAsBoarding flags
            // C as next and markZonesBeforeFirstBoarding flags A as continue boarding. The first
            // two passes act only when no zone is boarding.
            markFirstZoneIfPending(pollInterval)
            markLastZoneIfIdle(pollInterval)
            markNextZoneAsBoarding()
            markZonesBeforeFirstBoarding()

            mutableUiState.update { it.copy(zones = boardingZones) }
        }

        // keep polling while the service asks for it
        if (pollInterval > 0) {
            // Each successful response schedules exactly one more delayed fetch, which forms a
            // chain. The interval is passed to delay, which counts milliseconds.
            requestBoardingStatus(
                boardingStatusRequest,
                pollInterval.toLong()
            )
        }
    }

    @VisibleForTesting
    fun createBoardingStatusRequest(
        flight: String?,
        departDate: String?,
        originAirportCode: String?,
        destinationAirportCode: String?
    ): BoardingStatusRequest? {
        // A null flight yields a null request, and requestBoardingStatus turns that into an error
        // state.
        return if (flight != null) {
            BoardingStatusRequest(
                flight,
                departDate,
                originAirportCode,
                destinationAirportCode
            )
        } else {
            null
        }
    }

    @VisibleForTesting
    fun markNextZoneAsBoarding() {
        // Every boarding zone flags the zone after it. A boarding last zone has no successor and
        // is skipped by the bounds check.
        boardingZones.forEachIndexed { index, zoneModel ->
            if (zoneModel.boardingZone.isBoarding && index + 1 < boardingZones.size) {
                boardingZones[index + 1].isBoardingNext = true
            }
        }
    }

    @VisibleForTesting
    fun markFirstZoneIfPending(pollInterval: Int) {
        val isBoarding = boardingZones.firstOrNull { it.boardingZone?.isBoarding == true }
        // When no zone is boarding but polling continues, the first zone is shown as next.
        // isPollingActive guarantees the list is non-empty, so index 0 exists.
        if (isBoarding == null && isPollingActive(pollInterval)) {
            boardingZones[0].isBoardingNext = true
        }
    }

    @VisibleForTesting
    fun hasZonesWithoutPolling(pollInterval: Int): Boolean {
        // For a non-empty list, this is the exact complement of isPollingActive.
        return boardingZones.isNotEmpty() && pollInterval == 0
    }

    @VisibleForTesting
    fun isPollingActive(pollInterval: Int): Boolean {
        return boardingZones.isNotEmpty() && pollInterval != 0
    }

    fun postUiState(state: uistate.BoardingUiState) {
        uiStateEvent.setValue(state)
    }

    fun toIsoDepartDate(departDate: String?): String? {
        // Null or empty dates give null without reformatting. Other values go from MM/dd/yyyy to
        // yyyy-MM-dd.
        val date = departDate.takeIf { it?.length ?: 0 > 0 }
        return date?.let {
            DateFormatter.reformatDate(
                it,
                "MM/dd/yyyy",
                "yyyy-MM-dd",
            )
        }
    }

    @VisibleForTesting
    fun initBoardingStatusRequest() {
        // If flightLeg is null, the request stays null and the zero-delay call below posts an
        // error.
        val flightNumber: String? = flightLeg?.leg?.flightNumber
        flightLeg?.let {
            boardingStatusRequest = createBoardingStatusRequest(
                flightNumber,
                toIsoDepartDate(it.leg?.departureDate),
                it.leg?.originCode,
                it.leg?.destinationCode
            )
        }
        requestBoardingStatus(boardingStatusRequest, 0)
    }

    fun getBoardingStatus(boardingStatusRequest: BoardingStatusRequest, pollInterval: Long) {
        viewModelScope.launch {
            // Zero or negative intervals fetch at once, as on the first call from init.
            if (pollInterval > 0) delay(pollInterval)
            when (val result = dataSource.getBoardingStatus(boardingStatusRequest)) {
                is ErrorResult -> {
                    // An error posts a state and schedules no further fetch, so polling stops
                    // here.
                    postUiState(uistate.BoardingUiState.BoardingUiStateError(result.error))
                }
                is SuccessResult2 -> {
                    // Null data also ends the polling chain, with an error that carries no network
                    // error.
                    result.data?.let{ applyBoardingStatus(it) } ?: run {
                        postUiState(uistate.BoardingUiState.BoardingUiStateError())
                    }
                }
            }
        }
    }

    fun requestBoardingStatus(boardingStatusRequest: BoardingStatusRequest?, pollInterval: Long) {
        boardingStatusRequest?.let {
            getBoardingStatus(it, pollInterval)
        } ?: handlePageLoadingError()
    }

    fun toZoneModels(boardingZoneList: List<BoardingZone>?): MutableList<BoardingZoneModel> {
        // A null list gives an empty list. Each zone is wrapped with the model's default flags.
        return (boardingZoneList?.map { zone -> BoardingZoneModel(boardingZone = zone) }
            ?: emptyList()) as MutableList<BoardingZoneModel>
    }

    @VisibleForTesting
    fun markLastZoneIfIdle(pollInterval: Int) {
        val isBoarding = boardingZones.firstOrNull { it.boardingZone?.isBoarding == true }
        if (isBoarding == null && hasZonesWithoutPolling(pollInterval)) {
            // With no zone boarding and polling finished, the last zone is shown as closed.
            boardingZones[boardingZones.size - 1].isBoardingClosed = true
        }
    }

    @VisibleForTesting
    fun markZonesBeforeFirstBoarding() {
        // If no zone is boarding, the index is -1 and no zone is flagged.
        val firstBoardingZone = boardingZones.indexOfFirst { it.boardingZone.isBoarding }
        if (firstBoardingZone != -1) {
            boardingZones.forEachIndexed { index, zoneModel ->
                if (index < firstBoardingZone) zoneModel.isContinueBoarding = true
            }
        }
    }

}
