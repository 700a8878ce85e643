package com.cynorix.mobile.android.booking.legacy.checkout.viewmodel

import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.booking.checkout.services.model.CheckoutModel

/**
 * The trip-select request as the search results screen shows it: Loading while it runs, then
 * the checkout model or the error.
 */
sealed class TripSelectBFFViewState {
    data class Loading(val isLoading: Boolean) : TripSelectBFFViewState()
    data class Success(val viewModel: CheckoutModel) : TripSelectBFFViewState()
    data class Error(val error: NetworkError?) : TripSelectBFFViewState()
}
