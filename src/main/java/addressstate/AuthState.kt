/*
 * Closed set of authentication outcomes: cleared, or a ping or network failure whose error may be
 * null.
 */
package addressstate

import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.core.domain.authentication.model.PingError

sealed class AuthState {
    object Cleared : AuthState()
    data class OAuthPingError(val error: PingError?) : AuthState()
    data class Error(val error: NetworkError?) : AuthState()
}
