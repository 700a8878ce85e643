/*
 * Submits an entered phone code and hands the view model the screen's mutable view state and
 * remaining attempt count, so results are written straight into them.
 */
package com.cynorix.mobile.android.authentication.navigation

import androidx.compose.runtime.MutableState
import com.cynorix.mobile.android.authentication.stateholder.EnrollmentState
import com.cynorix.mobile.android.authentication.stateholder.OTPTargets
import com.cynorix.mobile.android.authentication.viewmodel.MFAEnrollmentViewModel

internal class OtpPhoneCodeSubmitAction(
    private val viewModel: MFAEnrollmentViewModel
) : (String, MutableState<EnrollmentState>, MutableState<Int>) -> Unit {
    override fun invoke(code: String, viewState: MutableState<EnrollmentState>, attemptRemainCount: MutableState<Int>) {
        // The target is always Phone, whichever screen supplies the code.
        viewModel.otpSubmit(
            OTPTargets.Phone,
            false,
            code,
            viewState,
            attemptRemainCount
        )
    }
}
