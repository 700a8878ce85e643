/*
 * Submits an OTP code for the current pairing key and writes the outcome into the shared
 * enrollment view state. Without a pairing key it fails at once; otherwise it shows loading, sends
 * the code through messageLive, lets handleResult process the result, and maps success or error to
 * a state. navigationCallBack runs on every path, after the state has been set.
 */
package com.cynorix.mobile.android.authentication.viewmodel

import androidx.compose.runtime.MutableState

import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.android.authentication.stateholder.EnrollmentState
import com.cynorix.mobile.android.authentication.stateholder.OTPTargets
import com.cynorix.mobile.android.core.domain.authentication.model.PingError

internal suspend fun submitOtp(
    otpVerificationViewState: MutableState<EnrollmentState>,
    viewModel: MfaViewModel,
    navigationCallBack: () -> Unit,
    isAuthenticateVerification: Boolean,
    otpTargets: OTPTargets,
    otpCode: String,
    attemptRemainCount: MutableState<Int>
) {
    val pairingKey = viewModel.currentPairingKey()
    // A null key skips the request entirely, so the attempts counter is left unchanged.
    if (pairingKey == null) {
        otpVerificationViewState.value = EnrollmentState.FailureState
        navigationCallBack()
        return
    }

    viewModel.showLoading()
    val result = viewModel.messageLive(
        isAuthenticateVerification,
        otpTargets,
        otpCode,
        pairingKey
    )

    viewModel.handleResult(result)

    when (result) {
        is SuccessResult<*> -> {
            // Only the authentication flow calls fingerprint after a successful verification.
            if (isAuthenticateVerification) viewModel.fingerprint()
            otpVerificationViewState.value = EnrollmentState.SuccessState
        }

        else -> {
            // Any non-success result costs one attempt; for example, a count of 3 becomes 2 before
            // the state is chosen.
            attemptRemainCount.value -= 1
            // The limit is detected only from a PingError detail with code OTP_ATTEMPTS_LIMIT;
            // other errors map to FailureState.
            val isLimitExceeded =
                ((result as? ErrorResult<*>)?.error as PingError?)
                    ?.details?.any { it.code == "OTP_ATTEMPTS_LIMIT" } == true

            otpVerificationViewState.value = if (isLimitExceeded) EnrollmentState.AttemptsLimitState else EnrollmentState.FailureState
        }
    }

    navigationCallBack()
}
