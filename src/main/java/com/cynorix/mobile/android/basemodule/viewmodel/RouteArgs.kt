package com.cynorix.mobile.android.basemodule.viewmodel

import android.os.Bundle
import androidx.navigation.NavController

/** Navigates to the route with the bundle as its arguments (see [navigateWithBundle]). */
fun navigateToRouteWithArgs(navController: NavController, route: String, args: Bundle?) =
    navController.navigateWithBundle(route, args)

/**
 * The arguments the Today (MiriVik) screen goes back to: those of the screen shown now, so that
 * its trip, gate and sign-in extras are kept.
 */
fun NavController.buildMiriVikArgs(): Bundle? = currentBackStackEntry?.arguments
