/*
 * A function object that pops the top entry off the navigation back stack each time it is invoked.
 */
package com.cynorix.mobile.android.authentication.navigation

import androidx.navigation.NavHostController

internal class MfaAddPhoneNumberPopBack(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
