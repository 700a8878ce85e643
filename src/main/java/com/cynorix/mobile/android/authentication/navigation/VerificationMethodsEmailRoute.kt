/*
 * Action that navigates to MfaAddEmailRoute, passing only the route so navigateTo's other
 * parameters keep their defaults.
 */
package com.cynorix.mobile.android.authentication.navigation

import androidx.navigation.NavHostController

internal class VerificationMethodsEmailRoute(
    private val navController: NavHostController
) : () -> Unit {
    override operator fun invoke() {
        navController.navigateTo(MfaAddEmailRoute.route
        )
    }
}
