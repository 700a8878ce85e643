package com.cynorix.mobile.android.authentication.navigation

import androidx.compose.runtime.MutableState
import com.cynorix.mobile.android.authentication.stateholder.EnrollmentState
import com.cynorix.mobile.android.authentication.stateholder.OTPTargets
import com.cynorix.mobile.android.authentication.viewmodel.MfaProfileViewModel

/**
 * Forwards an entered email code to the view model's otpSubmit, together with the screen's
 * enrollment state and remaining-attempt counter, both mutable Compose state the view model can
 * update.
 */
class EmailOtpSubmitAction(
    private val viewModel: MfaProfileViewModel,
) : (String, MutableState<EnrollmentState>, MutableState<Int>) -> Unit {
    override fun invoke(
        code: String,
        viewState: MutableState<EnrollmentState>,
        attemptRemainCount: MutableState<Int>,
    ) {
        // The flag passed is the inverse of isSettingUp: true outside setup and false during
        // setup.
        viewModel.otpSubmit(
            OTPTargets.Email,
            !viewModel.isSettingUp,
            code,
            viewState,
            attemptRemainCount,
        )
    }
}
