/*
 * Loads on-time performance figures for a list of flights and publishes them as LiveData view
 * states. fetchPerformanceStat sends every request to the repository in parallel on the IO
 * dispatcher and waits for all of them. It then maps each successful response into a model of
 * percentage strings keyed by flight number, and finally emits the loaded state. uiState starts as
 * Loading and changes only through _uiState.
 */
package com.cynorix.mobile.android.booking.flightdetails.performanceStat.viewModel

import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.android.booking.flightdetails.model.OnTimePerformanceResponseModel
import com.cynorix.mobile.android.booking.flightdetails.performanceStat.viewState.PerformanceStatViewState
import com.cynorix.mobile.android.booking.flightdetails.performanceStat.viewState.PerformanceStatViewState.Loading
import com.cynorix.mobile.android.booking.flightdetails.performanceStat.viewState.PerformanceStatViewState.Success
import com.cynorix.mobile.android.core.domain.performanceStat.repository.PerformanceStatRepository
import com.cynorix.mobile.android.core.domain.performanceStat.request.PerformanceStatRequest
import com.cynorix.mobile.android.core.domain.performanceStat.response.PerformanceStatResponse

import kotlin.math.roundToInt

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
 open class PerformanceStatViewModel(
     private val repository: PerformanceStatRepository
 ) : ViewModel(){

     /**
      * Starts as Loading(true), so observers show a loading state until the first fetch finishes.
      */
     private val _uiState = MutableLiveData<PerformanceStatViewState>(Loading(isLoading = true))
     val uiState: LiveData<PerformanceStatViewState> = _uiState

     fun fetchPerformanceStat(
         requests: List<PerformanceStatRequest>,
     ){
         // A new map is built for each call and filled only inside the coroutine. A repeated
         // flight number overwrites the earlier entry.
         val otpResponseModels : HashMap<String, OnTimePerformanceResponseModel> = hashMapOf()
         viewModelScope.launch {
             // Starts one async per request, then waits on all of them with awaitAll. Results keep
             // the request order, and an exception from any request propagates out of awaitAll
             // before any state is emitted.
             val responses = requests.map { request ->
                 async(Dispatchers.IO) {
                     val result = repository.getPerformanceStatResponse(request)
                     request.flightNum to result
                 }
             }.awaitAll()

             // Only successes with non-null data add entries, so failed or empty flights are
             // simply missing from the map, and an empty request list yields an empty Success.
             responses.forEach { (flightNumber, result) ->
                 when (result) {
                     is SuccessResult<*> -> {
                         val data = result.data as PerformanceStatResponse?
                         data?.let { otpResponseModels[flightNumber] = mapping(it) }
                     }
                     is ErrorResult -> {}
                 }
             }
             // Observers receive Loading(false) and then Success. These assignments run back on
             // the launching dispatcher after the IO work has finished.
             _uiState.value = Loading(isLoading = false)
             _uiState.value = Success(otpResponseModels)
             updateViewState(Success(otpResponseModels))
         }
     }

     fun mapping(
         data: PerformanceStatResponse
     ) : OnTimePerformanceResponseModel{
         // Every stat goes through formatString, so each field holds either a rounded percentage
         // string or "N/A".
         return OnTimePerformanceResponseModel().apply {
             cancellationsStat = formatString(data.cancellationStatPct)
             delayStat = formatString(data.a30DelayedStatPct)
             sixtyMinutesDelayStat = formatString(data.a60DelayedStatPct)
             inTimeStat = formatString(data.a15InTimeStatPct)
         }
     }

     /**
      * Rounds to the nearest integer and appends a percent sign, so 12.5 gives "13%" and 7.4 gives
      * "7%". A null value gives "N/A".
      */
     private fun formatString(value: Double?): String {
         return value?.let {
             val number = it.roundToInt()
             "$number%"
         } ?: "N/A"
     }

     @VisibleForTesting
     internal fun updateViewState(newState: PerformanceStatViewState){
         _uiState.value = newState
     }
 }
