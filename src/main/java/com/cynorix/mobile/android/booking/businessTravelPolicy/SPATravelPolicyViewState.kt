/*
 * States a travel-policy screen can render: a loading flag, the loaded policy details, or an error
 * whose network detail may be null.
 */
package com.cynorix.mobile.android.booking.businessTravelPolicy

import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.core.domain.travelpolicy.response.PolicyDetails

sealed class SPATravelPolicyViewState {
    data class Loading(val isLoading: Boolean) : SPATravelPolicyViewState()
    data class Success(val policyDetailsResponse: PolicyDetails) : SPATravelPolicyViewState()
    data class Error(val error: NetworkError?) : SPATravelPolicyViewState()
}
