/*
 * Fetches corporate travel-policy details and publishes progress and outcome through a SingleEvent
 * of view states. makeTravelPolicyRequest posts Loading(true) at once, then in viewModelScope
 * calls the data source with request headers built per transaction, timing the call with the
 * analytics tracker. The result picks the follow-up states; every state passes through
 * updateUiState.
 */
package com.cynorix.mobile.android.booking.businessTravelPolicy

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult2
import com.cynorix.mobile.android.core.commons.view.SingleEvent
import com.cynorix.mobile.android.core.domain.travelpolicy.request.CorporateTravelPolicyModel
import com.cynorix.mobile.android.core.domain.travelpolicy.request.TravelPolicyDataSource
import com.cynorix.mobile.android.core.domain.travelpolicy.response.PolicyDetails

import kotlinx.coroutines.launch

import tracking.AnalyticsTracker2

class TravelPolicyViewModel(private val dataSource: TravelPolicyDataSource) : ViewModel() {

    private val _uiState = SingleEvent<TravelPolicyViewState>()
    val uiState: SingleEvent<TravelPolicyViewState> = _uiState

    /**
     * A new map per call: channelId and appId are fixed to "mobile" and transactionId comes from
     * the caller.
     */
    private fun getShopHeaders(transactionId: String): Map<String, String> {
        return mutableMapOf(
            "channelId" to "mobile",
            "appId" to "mobile",
            "transactionId" to transactionId
        )
    }

    fun makeTravelPolicyRequest(corporateTravelPolicyModel: CorporateTravelPolicyModel, transactionId: String) {
        updateUiState(TravelPolicyViewState.Loading(true))
        viewModelScope.launch {
            AnalyticsTracker2.startTracking("Corporate Shop Policy Details")
            val result = dataSource.getTravelPolicyResponse(corporateTravelPolicyModel, getShopHeaders(transactionId))
            AnalyticsTracker2.stopTracking("Corporate Shop Policy Details")

            when (result) {
                is ErrorResult -> {
                    // Loading(false) goes out before the outcome so observers hide progress first,
                    // in the same order in both branches.
                    updateUiState(TravelPolicyViewState.Loading(false))
                    updateUiState(TravelPolicyViewState.Error(result.error))
                }
                is SuccessResult2 -> {
                    // A null payload posts nothing more, leaving Loading(true) as the last state
                    // sent; a non-null payload of another type makes the cast throw.
                    val policyDetailsResponse = result.data as PolicyDetails?
                    policyDetailsResponse?.let {
                        updateUiState(TravelPolicyViewState.Loading(false))
                        val travelPolicyViewState: TravelPolicyViewState = TravelPolicyViewState.Success(it)
                        updateUiState(travelPolicyViewState)
                    }
                }
            }
        }
    }

    @VisibleForTesting
    fun updateUiState(state: TravelPolicyViewState) {
        _uiState.setValue(state)
    }
}
