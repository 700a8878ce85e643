/*
 * Keeps OTP screen state in Compose MutableState, starting at Initial with no delivery option
 * selected, so composables reading it recompose on change.
 */
package com.cynorix.mobile.android.basemodule.flydeltaui.otpauth

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import java.util.UUID

class OtpStateViewModel(
    val otpAuthState: MutableState<OtpAuthState> = mutableStateOf(OtpAuthState.Initial),
    val optionsSelection: MutableState<OtpAuthMode?> = mutableStateOf(null)
) : ViewModel() {
    /**
     * Each instance gets its own random UUID string at construction.
     */
    private val sessionId = UUID.randomUUID().toString()
}
