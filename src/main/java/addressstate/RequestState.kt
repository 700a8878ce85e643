package addressstate

import com.cynorix.mobile.android.basemodule.network.models.NetworkError

sealed class RequestState {
    object Idle : RequestState()
    /**
     * Loading carries a flag, and there is no success or data case here.
     */
    data class Loading(val isLoading: Boolean) : RequestState()
    data class Error(val error: NetworkError?) : RequestState()
}
