/*
 * Models the load states of a request, an error carrying a possibly null network error or a
 * loading flag.
 */
package app.loadstate

import com.cynorix.mobile.android.basemodule.network.models.NetworkError

sealed class LoadState {

    data class Error(val error: NetworkError?) : LoadState()
    data class Loading(val isLoading: Boolean) : LoadState()

}
