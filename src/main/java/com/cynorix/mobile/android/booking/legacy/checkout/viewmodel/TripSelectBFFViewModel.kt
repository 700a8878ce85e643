package com.cynorix.mobile.android.booking.legacy.checkout.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsTracker2
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.booking.flightbooking.v6.repository.TripSelectRepository
import kotlinx.coroutines.launch

/**
 * Selects the chosen fare's trip for the legacy search results screen and hands back the checkout
 * model (or the error) through uiState. shopType is the search's shop type, read by the repository
 * for the fare verification flag.
 */
class TripSelectBFFViewModel(
    private val shopType: String,
    private val tripSelectRepository: TripSelectRepository
) : ViewModel() {
    private val _uiState = MutableLiveData<TripSelectBFFViewState>()
    val uiState: LiveData<TripSelectBFFViewState> = _uiState

    /**
     * Loading is sent once, before the request; the screen dismisses its progress on Success or
     * Error. The "/offers/tripSelect" path uses its own channel, every other href "shopbook". A
     * model without a cache key of its own takes the search's cacheKey.
     */
    fun makeTripSelectRequest(href: String, payload: String, isNative: Boolean, cacheKey: String?) {
        _uiState.value = TripSelectBFFViewState.Loading(true)
        AnalyticsTracker2.trackScreen("SFAF Shopping Trip Select")
        viewModelScope.launch {
            val result = tripSelectRepository.getTripSelectResponse(
                href,
                payload,
                if (href == "/offers/tripSelect") "aws_mobile_private_with_cookies" else "shopbook",
                isNative,
                shopType
            )
            val checkoutModel = result.first
            _uiState.value = when {
                checkoutModel == null -> TripSelectBFFViewState.Error(result.second)
                // A checkout model without links cannot be checked out.
                checkoutModel.linkList.isNullOrEmpty() -> TripSelectBFFViewState.Error(NetworkError())
                else -> {
                    if (checkoutModel.cacheKey.isNullOrEmpty()) {
                        checkoutModel.setCacheKey(cacheKey)
                    }
                    TripSelectBFFViewState.Success(checkoutModel)
                }
            }
        }
    }
}
