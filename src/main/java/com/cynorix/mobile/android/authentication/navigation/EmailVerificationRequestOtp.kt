/*
 * Starts OTP verification for a known email address. It asks the view model to initiate and
 * authenticate with an OTP, passing a callback that selects that email and opens the OTP screen.
 */
package com.cynorix.mobile.android.authentication.navigation

import androidx.navigation.NavHostController
import com.cynorix.mobile.android.authentication.viewmodel.MfaProfileViewModel

internal class EmailVerificationRequestOtp(
    private val viewModel: MfaProfileViewModel,
    private val emailAddress: String,
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        viewModel.initiateAndAuthenticateWithOtp(
            EmailVerificationSetEmailAndNavigate(viewModel, emailAddress, navController)
        )
    }
}
