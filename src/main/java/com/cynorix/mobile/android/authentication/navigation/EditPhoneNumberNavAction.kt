/*
 * Opens the edit phone number route when this no-argument callback is invoked.
 */
package com.cynorix.mobile.android.authentication.navigation

import androidx.navigation.NavHostController

internal class EditPhoneNumberNavAction(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.navigateTo(EditPhoneNumberRoute.route)
    }
}
