/*
 * Adapts a three-argument code-submission callback to viewModel.otpSubmit, fixing the target to
 * OTPTargets.Email and the boolean flag to true.
 */
package com.cynorix.mobile.android.authentication.navigation

import androidx.compose.runtime.MutableState

import com.cynorix.mobile.android.authentication.stateholder.EnrollmentState
import com.cynorix.mobile.android.authentication.stateholder.OTPTargets
import com.cynorix.mobile.android.authentication.viewmodel.MFAEnrollmentViewModel

internal class VerifyEmailCodeHandler(
    private val viewModel: MFAEnrollmentViewModel,
) : (String, MutableState<EnrollmentState>, MutableState<Int>) -> Unit {
    /**
     * viewState and attemptRemainCount are Compose MutableState holders passed by reference, so
     * otpSubmit can write to the values the screen observes.
     */
    override fun invoke(
        code: String,
        viewState: MutableState<EnrollmentState>,
        attemptRemainCount: MutableState<Int>,
    ) = viewModel.otpSubmit(OTPTargets.Email, true, code, viewState, attemptRemainCount)
}
