/*
 * Reacts to authentication state changes for the bottom bar activity. A failed authentication
 * shows the logout dialog, a successful one sends an in-app local broadcast announcing the login,
 * and every other state is ignored.
 */
package com.cynorix.mobile.android.bottombar

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.cynorix.mobile.android.basemodule.commons.util.IntentFactory
import com.cynorix.mobile.android.core.domain.oauth.AuthState
import kotlinx.coroutines.flow.FlowCollector

internal class AuthStateCollector(
    private val activity: BottomNavigationBarActivity,
) : FlowCollector<AuthState> {
    override suspend fun emit(value: AuthState) {
        when (value) {
            AuthState.AUTHENTICATION_FAILED -> activity.showLogoutDialog()
            AuthState.AUTHENTICATED -> {
                LocalBroadcastManager.getInstance(activity.applicationContext).sendBroadcast(
                    IntentFactory.packageIntent(
                        "loginSuccess",
                        activity.applicationContext
                    ).apply {
                        // Attaches the current session's getSmNumber() value, which is null when
                        // there is no user session, so receivers must handle a missing extra.
                        putExtra(
                            "SKYMILES_NUMBER",
                            activity.sessionManager.getUserSession()?.getSmNumber()
                        )
                    }
                )
            }
            else -> {}
        }
    }
}
