/*
 * Pops the back stack once; PhoneOtpBackAction hands it to cancelDevicePairing as a callback.
 */
package com.cynorix.mobile.android.authentication.navigation

import androidx.navigation.NavHostController

class PhonePopBackAction(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
