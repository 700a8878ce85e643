/*
 * Turns an incoming push-notification intent into an MfaNotificationState and shows it in
 * MfaPushNotificationVerificationView under AirlineTheme. The activity holds one Compose state.
 * Both onCreate and onNewIntent pass their intent through handleNotificationIntent, so a later
 * intent updates the screen already on display.
 */
package com.cynorix.mobile.android.authentication.view

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.cynorix.mobile.android.authentication.view.composables.MfaNotificationState
import com.cynorix.mobile.android.authentication.view.composables.MfaPushNotificationVerificationView
import com.cynorix.mobile.library.compose.definitions.theme.AirlineTheme
import com.teltatec.pingidsdkv2.NotificationObject
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MfaPushNotificationVerificationActivity : Hilt_MfaPushNotificationVerificationActivity() {

    /**
     * Starts as FailedState. The view reads this same object, so assigning its value recomposes
     * the view without another setContent.
     */
    private val mutableMfaNotificationState: MutableState<MfaNotificationState> =
        mutableStateOf(MfaNotificationState.FailedState)

    private fun handleNotificationIntent(intent: Intent?) {
        val pingOneNotificationObject =
            intent?.getParcelableExtra<NotificationObject>("PingOneNotificationObject")

        // A null intent also gives FailedState, because the extra is then null. The error action
        // wins even when a notification object is present.
        if (intent?.action == "ping_error" || pingOneNotificationObject == null) {
            mutableMfaNotificationState.value = MfaNotificationState.FailedState
        } else {
            mutableMfaNotificationState.value =
                MfaNotificationState.Default(pingOneNotificationObject)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before setContent so the first composition already sees the state derived from the
        // launch intent.
        handleNotificationIntent(intent)
        setContent {
            AirlineTheme {
                MfaPushNotificationVerificationView(mutableMfaNotificationState)
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only the state changes here; the content set in onCreate stays and recomposes.
        handleNotificationIntent(intent)
    }
}
