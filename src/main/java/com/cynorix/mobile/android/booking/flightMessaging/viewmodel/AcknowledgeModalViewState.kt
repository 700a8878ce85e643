/*
 * Lists the states that AcknowledgeModalViewModel posts: a loading flag toggled around each
 * request, the response model on success, and a possibly null network error on failure.
 */
package com.cynorix.mobile.android.booking.flightMessaging.viewmodel

import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.booking.flightMessaging.service.model.FlightMessagingResponseModel

sealed class AcknowledgeModalViewState {
    data class Loading(val isLoading: Boolean) : AcknowledgeModalViewState()
    data class Success(val viewModel: FlightMessagingResponseModel) : AcknowledgeModalViewState()
    data class Error(val error: NetworkError?) : AcknowledgeModalViewState()
}
