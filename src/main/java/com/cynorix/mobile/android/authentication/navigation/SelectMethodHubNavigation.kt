/*
 * Action that navigates to the OTPVerifiedScreen route, passing true as the second argument of
 * navigateTo.
 */
package com.cynorix.mobile.android.authentication.navigation

import androidx.navigation.NavHostController

internal class SelectMethodHubNavigation(
    private val navController: NavHostController
) : () -> Unit {
    override operator fun invoke() {
        navController.navigateTo(OTPVerifiedScreen.route, true)
    }
}
