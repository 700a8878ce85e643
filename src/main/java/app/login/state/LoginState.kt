/*
 * Models the steps and outcomes of a login flow as one closed set of states; the two error states
 * carry a Throwable or a NetworkError for whoever observes them.
 */
package app.login.state

import com.cynorix.mobile.android.basemodule.network.models.NetworkError

sealed class LoginState {
    object Started : LoginState()
    object Dismissed : LoginState()
    object Cancelled : LoginState()
    object Completed : LoginState()
    data class ShowProgressDialog(val showMessage: Boolean) : LoginState()
    data class LoginError(val error: Throwable) : LoginState()
    data class ReShopAccountVerified(val response: String) : LoginState()
    data class ShowVerifyAccountError(val networkError: NetworkError) : LoginState()
}
