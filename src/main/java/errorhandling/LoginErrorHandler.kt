package errorhandling

import android.app.Activity
import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager
import com.cynorix.mobile.android.basemodule.network.exceptions.ErrorResponseException
import com.cynorix.mobile.android.basemodule.network.models.BaseCallbackResponse
import com.cynorix.mobile.android.login.di.contract.LoginOutwardNavigator
import json.GsonProvider

/**
 * First chance at a failed login (LoginActivity, the legacy LoginPresenter): an error answer that
 * carries a callback link is handed to the outward navigator, which tells whether it handled it.
 * Any other error is left to the caller's generic login-error dialog.
 */
class LoginErrorHandler(
    private val activity: Activity,
    private val navigator: LoginOutwardNavigator,
    // Passed by both callers; no rule of this handler depends on a toggle yet.
    @Suppress("unused") private val toggleManager: ToggleManager,
) {

    /** True when the error was handled here and no error dialog should be shown. */
    fun handle(error: Throwable?): Boolean {
        val callback = callbackOf(error) ?: return false
        return navigator.handleCallback(activity, callback)
    }

    private fun callbackOf(error: Throwable?): String? {
        val body = (error as? ErrorResponseException)?.errorResponse ?: return null
        return try {
            GsonProvider.getGson().fromJson(body, BaseCallbackResponse::class.java)?.callbackLink?.href
        } catch (e: RuntimeException) {
            // A body that is not JSON carries no callback.
            null
        }
    }
}
