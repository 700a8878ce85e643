package addressstate

import com.cynorix.mobile.android.basemodule.network.models.NetworkError

sealed class RequestState {
    object Idle : RequestState()
    /**
     * Progress carries a flag, and there is no success or data case here.
     */
    data class Progress(val isLoading: Boolean) : RequestState()
    data class Failure(val error: NetworkError?) : RequestState()
}
