/*
 * Pops the back stack once; EmailOtpBackAction hands it to cancelDevicePairing as a callback.
 */
package com.cynorix.mobile.android.authentication.navigation

import androidx.navigation.NavHostController

class EmailOtpPopBackAction(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
