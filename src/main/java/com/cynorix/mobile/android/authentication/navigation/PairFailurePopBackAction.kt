/*
 * Action that pops the top entry off the navigation back stack, returning to the previous screen.
 */
package com.cynorix.mobile.android.authentication.navigation

import androidx.navigation.NavHostController

internal class PairFailurePopBackAction(
    private val navController: NavHostController
) : () -> Unit {
    override operator fun invoke() {
        navController.popBackStack()
    }
}
