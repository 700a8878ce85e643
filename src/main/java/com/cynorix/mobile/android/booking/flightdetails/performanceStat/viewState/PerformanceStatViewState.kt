/*
 * Represents the outcomes of an on-time performance request as a closed set: an error, a
 * string-keyed map of results, or a loading flag.
 */
package com.cynorix.mobile.android.booking.flightdetails.performanceStat.viewState

import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.booking.flightdetails.model.OnTimePerformanceResponseModel

import java.util.HashMap

/**
 * Sealed, so a when over Error, Success and Loading can be exhaustive without an else branch.
 */
sealed class PerformanceStatViewState {

    data class Error(val error: NetworkError): PerformanceStatViewState()

    data class Success(val response: HashMap<String, OnTimePerformanceResponseModel>): PerformanceStatViewState()

    data class Loading(val isLoading: Boolean): PerformanceStatViewState()
}
