/*
 * Represents the three states of a travel policy load: loading, a loaded PolicyDetails result, or
 * a failure.
 */
package com.cynorix.mobile.android.booking.businessTravelPolicy

import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.core.domain.travelpolicy.response.PolicyDetails

sealed class TravelPolicyViewState {
    data class Loading(val isLoading: Boolean) : TravelPolicyViewState()
    data class Success(val viewModel: PolicyDetails) : TravelPolicyViewState()
    /**
     * The error itself may be null.
     */
    data class Error(val error: NetworkError?) : TravelPolicyViewState()
}
