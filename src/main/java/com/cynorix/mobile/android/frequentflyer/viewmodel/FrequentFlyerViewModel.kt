/*
 * Sends a frequent flyer number update through the data source inside viewModelScope and reports
 * the outcome as a one-off event. A success result maps to InitialState, while an error result
 * maps to ErrorState carrying the error response. Observers read it through resultLiveData.
 */
package com.cynorix.mobile.android.frequentflyer.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.android.core.commons.view.SingleEvent
import com.cynorix.mobile.android.core.domain.frequentflyer.FrequentFlyerDataSource
import com.cynorix.mobile.android.core.domain.frequentflyer.request.FrequentFlyerRequest
import com.cynorix.mobile.android.core.domain.frequentflyer.response.FrequentFlyerErrorResponse
import frequentflyer.FrequentFlyerState
import kotlinx.coroutines.launch

class FrequentFlyerViewModel(
    private val frequentFlyerDataSource: FrequentFlyerDataSource
) :
    ViewModel() {

    /**
     * resultLiveData is this same object, only typed as LiveData, so observers cannot set values.
     */
    private val resultEvent = SingleEvent<FrequentFlyerState>()
    val resultLiveData: LiveData<FrequentFlyerState?> = resultEvent

    fun updateFrequentFlyerNumber(frequentFlyerRequest: FrequentFlyerRequest) {
        viewModelScope.launch {
            when (val response =
                frequentFlyerDataSource.fetchFrequentFlyerRequest(frequentFlyerRequest)) {
                is SuccessResult<*> -> resultEvent.value = FrequentFlyerState.InitialState
                is ErrorResult -> resultEvent.value =
                    FrequentFlyerState.ErrorState(response.error as FrequentFlyerErrorResponse)
            }
        }
    }
}
