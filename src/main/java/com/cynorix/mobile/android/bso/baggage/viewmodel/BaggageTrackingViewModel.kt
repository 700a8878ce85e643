/*
 * Drives a bag-tracking screen from a last name, a bag reference or comma-separated tags, and a
 * search mode, all read from saved state. fetchBagStatus builds the status request and calls the
 * repository. It records responses that carry history and may save a recent search. When a
 * file-reference search returns several bags, it fans out into one tag lookup per bag. Each step
 * reports Loading, Success, Error or FileCreated through uiState. requestClaimFile depends on
 * uiState already holding a Success, and recent-search rows are keyed by fallbackReference or else
 * bagId.
 */
package com.cynorix.mobile.android.bso.baggage.viewmodel

import android.app.Application
import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import baggage.RecentBagSearchRepository as RecentBagSearchAction
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.basemodule.network.models.v2.RequestInfo
import com.cynorix.mobile.android.bso.baggage.database.RecentBagSearch
import com.cynorix.mobile.android.bso.baggage.database.RecentBagSearchDaoAdapter
import com.cynorix.mobile.android.bso.baggage.database.RecentBagSearchDatabase
import com.cynorix.mobile.android.bso.baggage.database.RecentBagSearchRepository
import com.cynorix.mobile.android.bso.baggage.model.Bag
import com.cynorix.mobile.android.bso.baggage.model.BaggageStatusRequest
import com.cynorix.mobile.android.bso.baggage.model.BaggageStatusResponse
import com.cynorix.mobile.android.bso.baggage.repository.BaggageRepository
import com.cynorix.mobile.android.core.domain.baggageservice.BaggageDataSource
import com.cynorix.mobile.android.core.domain.baggageservice.request.ClaimFileRetrievalRequest
import com.cynorix.mobile.android.core.domain.baggageservice.response.ClaimFileRetrievalResponse
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.Date

/**
 * Dependencies arrive through the constructor so they can be replaced; Factory in the companion
 * builds the ones used at runtime.
 */
class BaggageTrackingViewModel(
    private val repository: BaggageRepository,
    private val baggageDataSource: BaggageDataSource,
    private val recentBagSearchAction: RecentBagSearchAction,
    savedStateHandle: SavedStateHandle
) : ViewModel() {
    /**
     * Written only through postUiState, which sets value directly, so every write must happen on
     * the main thread, as viewModelScope coroutines do by default.
     */
    private val mutableUiState = MutableLiveData<BaggageTrackingViewState>()
    val uiState: LiveData<BaggageTrackingViewState> = mutableUiState

    /**
     * checkNotNull throws IllegalStateException at construction if the navigation arguments lack
     * this key, and the same holds for bagId and isSearchByTagNumber.
     */
    val lastName: String = checkNotNull(savedStateHandle.get<String>("lastName"))
    /**
     * May hold several comma-separated references; fetchBagStatuses overwrites it with each bag's
     * tag in turn, so afterwards it holds the last tag.
     */
    var bagId: String = checkNotNull(savedStateHandle.get<String>("bagId"))
        private set
    var searchByTagNumber: Boolean = checkNotNull(savedStateHandle.get<Boolean>("isSearchByTagNumber"))
    var baggageStatusList = mutableStateListOf<BaggageStatusResponse>()
    val loadingState = mutableStateOf(false)
    /**
     * Cleared once a fan-out starts, so the per-tag lookups it triggers never insert recent
     * searches.
     */
    private var isInitialLoad = true
    /**
     * Captures bagId when a response has no history, so later recent-search reads and updates use
     * that reference even after bagId changes.
     */
    var fallbackReference: String? = null
        private set
    var tagNumbers = mutableStateListOf<String>()
        private set

    val visibilityState = mutableStateOf(true)

    /**
     * The reference comes from the current uiState; if that is not Success or yields no reference,
     * Error(null) is posted and no request is made. A success with null data posts nothing, so
     * Loading stays.
     */
    fun requestClaimFile(isZuluTrackMyBags: Boolean) {
        val claimFileRequest = ClaimFileRetrievalRequest(
            lastName,
            getWorldTraceNumber()
        )
        if (claimFileRequest.worldTracerFileReferenceNum.isEmpty()) {
            postUiState(BaggageTrackingViewState.Error(null))
            return
        }
        viewModelScope.launch {
            postUiState(BaggageTrackingViewState.Loading)
            when (val response = baggageDataSource.retrieveClaimFile(claimFileRequest, isZuluTrackMyBags)) {
                is SuccessResult -> {
                    response.data?.let { postUiState(BaggageTrackingViewState.FileCreated(it)) }
                }
                is ErrorResult -> postUiState(BaggageTrackingViewState.Error(response.error))
            }
        }
    }

    /**
     * Prefers worldTraceNbr and falls back to fileReferenceNumber only when the former is null or
     * empty; with a null baggageDO or a non-Success state the result is "".
     */
    fun getWorldTraceNumber(): String {
        val state = uiState.value
        var wtn = ""
        if (state is BaggageTrackingViewState.Success) {
            val baggageDO = state.response.baggageDO
            val bagReference = if (baggageDO != null) {
                if (baggageDO.worldTraceNbr.isNullOrEmpty()) {
                    baggageDO.fileReferenceNumber
                } else {
                    baggageDO.worldTraceNbr
                }
            } else {
                null
            }
            wtn = bagReference ?: ""
        }
        return wtn
    }
    fun selectStatusText(statusDetails: String, bagStatus: String?, statusMessage: String): String {
        // Case-sensitive match: only the exact uppercase value picks statusMessage.
        return if (bagStatus == "DELAYED") {
            statusMessage
        } else {
            statusDetails
        }
    }

    /**
     * The loop runs inside one coroutine, but each fetchBagStatus launches its own, so the lookups
     * overlap and uiState ends on whichever finishes last. count must not exceed the number of
     * comma-separated entries in bagId.
     */
    fun fetchMultipleBaggageStatus(requestInfo: RequestInfo, count: Int, isZuluBagStatus: Boolean) {
        viewModelScope.launch {
            for (i in 0 until count) {
                fetchBagStatus(requestInfo, i, null, isZuluBagStatus)
            }
        }
    }

    fun fetchBagStatuses(bagDetail: List<Bag>, requestInfo: RequestInfo, index: Int, isZuluBagStatus: Boolean) {
        isInitialLoad = false
        // Each fetchBagStatus call builds its request from bagId before launching, so setting
        // bagId first makes each call query its own tag at index 0.
        for (bags in bagDetail.indices) {
            bagId = bagDetail[bags].tagNumber
            searchByTagNumber = true
            fetchBagStatus(requestInfo, 0, null, isZuluBagStatus)
            tagNumbers.add(bagDetail[bags].tagNumber)
        }
    }

    fun countDelayedBags(): Int {
        // Only responses with a non-empty history are in this list, so lookups without history are
        // never counted. The bag's own status says DELAYED; the response status is the lookup's.
        return baggageStatusList.filter { it.baggageDO?.bagStatus == "DELAYED" }.size
    }

    /**
     * Stores the current lastName, bagId and search mode with the current time.
     */
    fun insertRecentSearch(isBagWaiting: Boolean): Job {
        return viewModelScope.launch {
            val recentBagSearch =
                RecentBagSearch(0L, lastName = lastName, searchByTagNumber = searchByTagNumber, bagTag = bagId, timestamp = Date(), isBagWaiting = isBagWaiting)
            recentBagSearchAction.insertSearch(recentBagSearch)
        }
    }

    fun setWaitingForBag(isBagWaiting: Boolean): Job {
        return viewModelScope.launch {
            recentBagSearchAction.updateBagWaiting(isBagWaiting, fallbackReference ?: bagId)
        }
    }

    fun postUiState(state: BaggageTrackingViewState) {
        mutableUiState.value = state
    }

    fun fetchBagStatus(requestInfo: RequestInfo, index: Int, fileReferenceNumber: String?, isZuluBagStatus: Boolean) {
        // For example, bagId "A, B" with index 1 yields "B" after trimming.
        val requestBagList = bagId.split(",")
        // A tag search without an explicit file reference sends bagId; any other case sends
        // fileRefNbr.
        val baggageStatusRequest = if (searchByTagNumber && (fileReferenceNumber.isNullOrEmpty())) {
            BaggageStatusRequest(requestInfo, bagId = requestBagList[index].trim(), lastName = lastName)
        } else {
            // Without an explicit file reference, the entry of bagId picked by index is
            // used.
            BaggageStatusRequest(requestInfo, fileRefNbr = fileReferenceNumber ?: requestBagList[index].trim(), lastName = lastName)
        }
        viewModelScope.launch {
            postUiState(BaggageTrackingViewState.Loading)
            when (val response = repository.getBaggageStatusResponse(baggageStatusRequest, isZuluBagStatus)) {
                is SuccessResult -> {
                    response.data?.let {
                        val bagDetail = it.baggageDO?.bagDetailList ?: emptyList()
                        recordStatusResponse(it)
                        handleMishandledStatus(it)
                        // Several bags from a file-reference search start per-tag lookups, and
                        // this response posts no Success of its own; otherwise it becomes the
                        // Success state.
                        if (bagDetail.size > 1 && !searchByTagNumber) {
                            fetchBagStatuses(bagDetail, requestInfo, index, isZuluBagStatus)
                        } else {
                            postUiState(BaggageTrackingViewState.Success(it))
                        }
                    }
                }
                is ErrorResult -> postUiState(BaggageTrackingViewState.Error(response.error))
            }
        }
    }

    fun getRecentSearch(): LiveData<RecentBagSearch?> {
        return recentBagSearchAction.observeBagSearch(fallbackReference ?: bagId)
    }

    /**
     * Only responses whose bagHistoryList is non-empty go into baggageStatusList; otherwise the
     * current bagId becomes fallbackReference.
     */
    fun recordStatusResponse(baggageStatusResponse: BaggageStatusResponse) {
        if (baggageStatusResponse.baggageDO?.bagHistoryList != null && baggageStatusResponse.baggageDO?.bagHistoryList?.isNotEmpty() == true) {
            baggageStatusList.add(baggageStatusResponse)
        } else {
            fallbackReference = bagId
        }
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun handleMishandledStatus(baggageStatusResponse: BaggageStatusResponse) {
        // On the first load, the search is stored unless it is already the saved one or the lookup failed
        if (isInitialLoad) {
            // The observed value is read synchronously, so a null value means bagTag is null and
            // differs from bagId, which leads to an insert. The FAIL comparison is case-sensitive.
            if (getRecentSearch().value?.bagTag != bagId && !baggageStatusResponse.status.equals("FAIL", false)) {
                insertRecentSearch(false)
            }
        }
        // An exact status match on any history entry marks the stored search as no longer waiting
        // for the bag.
        val mishandledList =
            baggageStatusResponse.baggageDO?.bagHistoryList?.filter { it.status == "Mishandled File Created" }
        if (mishandledList != null && mishandledList.isNotEmpty()) {
            setWaitingForBag(false)
        }
    }

    companion object {
        /**
         * Needs the Application under APPLICATION_KEY in the creation extras to open the
         * recent-search database, and builds a SavedStateHandle that must carry the three
         * navigation keys.
         */
        val Factory: ViewModelProvider.Factory = viewModelFactory {
            initializer {
                BaggageTrackingViewModel(
                    BaggageRepository(),
                    BaggageDataSource(),
                    RecentBagSearchRepository(RecentBagSearchDaoAdapter(RecentBagSearchDatabase.getInstance(this[AndroidViewModelFactory.APPLICATION_KEY] as Application).recentBagSearchDao())), this.createSavedStateHandle())
            }
        }

        /**
         * Screen states in the order a request moves through them: Loading, then Success or Error
         * for a status lookup, or FileCreated for a claim-file request; Error may carry no network
         * error.
         */
        sealed interface BaggageTrackingViewState {
            object Loading : BaggageTrackingViewState
            data class Success(val response: BaggageStatusResponse) : BaggageTrackingViewState
            data class Error(val error: NetworkError?) : BaggageTrackingViewState
            data class FileCreated(val claimFileResponse: ClaimFileRetrievalResponse) : BaggageTrackingViewState
        }
    }
}
