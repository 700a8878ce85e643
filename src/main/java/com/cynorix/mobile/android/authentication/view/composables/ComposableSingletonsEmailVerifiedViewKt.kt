package com.cynorix.mobile.android.authentication.view.composables

import androidx.compose.runtime.Composable
import com.cynorix.mobile.android.authentication.stateholder.MFAVerificationViewTypes

object ComposableSingletonsEmailVerifiedViewKt {
    /**
     * Wraps the email-verified view in a no-argument lambda so it can be passed as content.
     */
    val emailVerifiedComposable: @Composable () -> Unit = {
        MFAVerifiedSuccessViewScreen(mfaVerificationType = MFAVerificationViewTypes.MFAEmailAddress, onFinish = {})
    }
}
