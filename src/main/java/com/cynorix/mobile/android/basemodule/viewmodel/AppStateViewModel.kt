package com.cynorix.mobile.android.basemodule.viewmodel

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import toggles.FeatureFlagChecker

/**
 * Navigation helpers of the Compose screens. A route is a destination's route string; a bundle
 * goes with it as the destination's arguments.
 */

/**
 * Navigates to the route with the bundle as its arguments, when the current screen's graph or one
 * around it holds that route, or a graph in it starts at that route (the destinations an id reaches), or
 * through the graph beside it that holds that route; else by the route alone.
 */
@JvmOverloads
fun NavController.navigateWithBundle(
    route: String,
    bundle: Bundle?,
    navOptions: NavOptions? = null,
    extras: Navigator.Extras? = null
) {
    val parent = currentDestination?.parent ?: graph
    val destination = parent.findNode(route) ?: parent.firstOrNull { (it as? NavGraph)?.startDestinationRoute == route }
    val other = graph.firstOrNull { node -> node is NavGraph && node.any { it.route == route } } as NavGraph?
    if (destination != null && bundle != null) {
        navigate(destination.id, bundle, navOptions, extras)
    } else if (other != null && bundle != null) {
        // A screen inside another graph: an id reaches it only from that graph, so through its first screen, which
        // it then takes the place of.
        navigate(other.id, null, navOptions)
        navigate(other.findNode(route)!!.id, bundle, NavOptions.Builder().setPopUpTo(other.startDestinationId, true).build(), extras)
    } else {
        navigate(route, navOptions, extras)
    }
}

@JvmOverloads
fun NavController.navigateTo(route: String, bundle: Bundle? = null) = navigateWithBundle(route, bundle)

@JvmName("navigateToWithNavOptions")
fun NavController.navigateTo(route: String, navOptions: NavOptions?) = navigateWithBundle(route, null, navOptions)

@JvmName("navigateToWithOptions")
fun navigateTo(navController: NavController, route: String, navOptions: NavOptions?) =
    navController.navigateWithBundle(route, null, navOptions)

fun NavController.navigateToRoute(route: String) = navigateWithBundle(route, null)

@JvmOverloads
fun NavController.navigateToGraph(route: String, navOptions: NavOptions? = null) =
    navigateWithBundle(route, null, navOptions)

/** [navHostController] is another name for [navController]; [navOptions] are the options of the move. */
@JvmOverloads
fun navigate(
    navController: NavController? = null,
    route: String,
    bundle: Bundle? = null,
    extras: Navigator.Extras? = null,
    navHostController: NavController? = navController,
    navOptions: NavOptions? = null
) {
    navHostController?.navigateWithBundle(route, bundle, navOptions, extras)
}

/** Navigates to the route with the options (see [buildNavOptions]). */
fun navigate(navController: NavController, route: String, navOptions: NavOptions?) =
    navController.navigateWithBundle(route, null, navOptions)

/**
 * Options that go back to the graph's start destination first, keeping one copy of each screen
 * and its saved state.
 */
fun NavController.buildNavOptions(): NavOptions = NavOptions.Builder()
    .setPopUpTo(graph.findStartDestination().id, inclusive = false, saveState = true)
    .setLaunchSingleTop(true)
    .setRestoreState(true)
    .build()

/**
 * Options that go back to the graph's start destination first, keeping one copy of each screen;
 * the screens' saved state is kept and restored only when [retainState] is true.
 */
fun navOptionsRetain(navController: NavController, retainState: Boolean): NavOptions = NavOptions.Builder()
    .setPopUpTo(navController.graph.findStartDestination().id, inclusive = false, saveState = retainState)
    .setLaunchSingleTop(true)
    .setRestoreState(retainState)
    .build()

/**
 * Whether a flight search continues in the app's own next-generation checkout flow (the
 * "ng_cko_experience" toggle) rather than the web flow.
 */
fun isNgCheckoutEnabled(toggles: FeatureFlagChecker): Boolean = toggles.isFeatureEnabled("ng_cko_experience")
