/*
 * Profile load lifecycle: started, completed, or failed with either display text or a raw network
 * error.
 */
package addressstate

import com.cynorix.mobile.android.basemodule.network.models.NetworkError

sealed class ProfileState {
    object Started : ProfileState()
    object Completed : ProfileState()
    data class GetProfileError(val errorTitle: String? = null, val errorMessage: String? = null) : ProfileState()
    data class Error(val error: NetworkError?) : ProfileState()
}
