package addressstate

import com.cynorix.mobile.android.basemodule.network.models.NetworkError

sealed class NetworkState {
    object Idle : NetworkState()
    data class Failure(val error: NetworkError?) : NetworkState()
    /**
     * Progress carries a flag, so Progress(false) is a separate state from Idle and Ready.
     */
    data class Progress(val isLoading: Boolean) : NetworkState()
    object Ready : NetworkState()
}
