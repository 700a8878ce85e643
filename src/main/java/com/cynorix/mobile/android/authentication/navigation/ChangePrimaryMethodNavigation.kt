/*
 * Wraps a NavHostController as a no-argument callback that, when invoked, passes the
 * ChangePrimaryMethodRoute route to navigateTo.
 */
package com.cynorix.mobile.android.authentication.navigation

import androidx.navigation.NavHostController

class ChangePrimaryMethodNavigation(private val navController: NavHostController) :
    () -> Unit {

    override fun invoke() {
        navController.navigateTo(ChangePrimaryMethodRoute.route)
    }
}
