/*
 * Fetches boarding status in a view-model coroutine, optionally after a wait. The outcome is
 * published as a one-shot BoardingStatusResult that observers read through events.
 */
package com.cynorix.mobile.android.mirivik.models

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.android.core.commons.view.SingleEvent
import com.cynorix.mobile.android.core.domain.boarding.BoardingDataSource
import com.cynorix.mobile.android.core.domain.boarding.request.BoardingStatusRequest
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BoardingViewModel(val dataSource: BoardingDataSource) : ViewModel() {

    private val mutableEvents = SingleEvent<BoardingStatusResult>()
    val events: LiveData<BoardingStatusResult?> = mutableEvents

    /**
     * If pollInterval is zero or less, the request runs at once. A positive value first waits that
     * many milliseconds, so 5000 waits five seconds. The coroutine belongs to viewModelScope, so
     * clearing the view model cancels a pending wait before any event is posted.
     */
    fun getBoardingStatus(boardingStatusRequest: BoardingStatusRequest, pollInterval: Long) {
        viewModelScope.launch {
            if (pollInterval > 0) {
                delay(pollInterval)
            }

            when (val result = dataSource.getBoardingStatus(boardingStatusRequest)) {
                is ErrorResult -> postEvent(BoardingStatusResult.Error(result.error))
                is SuccessResult -> {
                    // A success whose data is null posts no event. Results that are neither error
                    // nor success are also dropped silently.
                    result.data?.let { response ->
                        postEvent(BoardingStatusResult.Success(response))
                    }
                }
                else -> Unit
            }
        }
    }

    @VisibleForTesting
    fun postEvent(event: BoardingStatusResult) {
        mutableEvents.value = event
    }
}
