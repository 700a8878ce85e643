package addressstate

import com.cynorix.mobile.android.basemodule.network.models.NetworkError

sealed class NetworkState {
    object Idle : NetworkState()
    data class Error(val error: NetworkError?) : NetworkState()
    /**
     * Loading carries a flag, so Loading(false) is a separate state from Idle and Ready.
     */
    data class Loading(val isLoading: Boolean) : NetworkState()
    object Ready : NetworkState()
}
