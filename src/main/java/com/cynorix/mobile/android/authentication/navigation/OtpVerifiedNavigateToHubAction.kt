/*
 * Callable action that sends the user to the verification methods hub route, passing removeCurrent
 * as true to navigateTo.
 */
package com.cynorix.mobile.android.authentication.navigation

import androidx.navigation.NavHostController

internal class OtpVerifiedNavigateToHubAction(
    private val navController: NavHostController
) : () -> Unit {
    override operator fun invoke() {
        navController.navigateTo(VerificationMethodsHubRoute.route, removeCurrent = true)
    }
}
