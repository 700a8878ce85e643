/*
 * Starts authentication through the view model for one email address when invoked with no
 * arguments.
 */
package com.cynorix.mobile.android.authentication.navigation

import androidx.navigation.NavHostController

import com.cynorix.mobile.android.authentication.viewmodel.MFAEnrollmentViewModel

internal class EmailVerificationSendAction(
    private val viewModel: MFAEnrollmentViewModel,
    private val navController: NavHostController,
    private val emailAddress: String,
) : () -> Unit {
    /**
     * The view model is given the navigation step rather than running it, so startAuthenticate
     * decides when it happens.
     */
    override fun invoke() = viewModel.startAuthenticate(NavigateToEmailOtpAction(navController, emailAddress))
}
