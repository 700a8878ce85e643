/*
 * Registers the booking-related Compose navigation destinations. Almost every destination hosts an
 * existing Fragment through FragmentContainerComposable, built by getFragmentReplace from a Bundle
 * plus a route string. bookScreen adds a top app bar and an offline gate, and uses a feature flag
 * to choose between two FlightBookingFragment classes. The two graph builders each wrap a single
 * screen in a nested graph. Those two screens copy extras from the launching Activity's intent
 * into the current back stack entry's arguments on every composition, before the fragment is
 * created.
 */
package com.cynorix.mobile.android.navigation.destinations

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.banners.ConnectivityState
import app.navigation.graphs.GraphDestination
import toggles.FeatureFlagChecker
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.basemodule.flydeltaui.offline.OfflineModeViewComposable
import com.cynorix.mobile.android.basemodule.commons.util.getMenuItems
import com.cynorix.mobile.library.compose.composables.elements.topappbar.TopAppBarState
import com.cynorix.mobile.android.basemodule.viewmodel.navigateTo
import com.cynorix.mobile.android.basemodule.viewmodel.buildNavOptions
import com.cynorix.mobile.android.booking.flightbooking.v6.AddPassengerFragment
import com.cynorix.mobile.android.booking.flightbooking.v6.CheckoutFragment
import com.cynorix.mobile.android.booking.flightbooking.v6.FlightBookingFragment
import com.cynorix.mobile.android.booking.flightbooking.v6.FlightSearchResultsFragment
import com.cynorix.mobile.android.booking.flightbooking.v6.GenericProductModalFragment
import com.cynorix.mobile.android.booking.flightbooking.v6.InternalReferenceNumberFragment
import com.cynorix.mobile.android.booking.flightbooking.v6.PurchaseConfirmationFragment
import com.cynorix.mobile.android.booking.flightbooking.v6.UpgradeCertificateRequestFragment
import com.cynorix.mobile.android.booking.v6.FlightDetailsFragment
import com.cynorix.mobile.android.booking.v6.OnTimePerformanceFragment
import com.cynorix.mobile.android.core.commons.navigation.FragmentContainerComposable
import com.cynorix.mobile.android.core.commons.navigation.getDestinationBundle
import com.cynorix.mobile.android.core.commons.navigation.getFragmentReplace
import com.cynorix.mobile.android.core.commons.navigation.getStartDestinationArguments
import com.cynorix.mobile.library.compose.composables.elements.topappbar.PrimaryTopAppBar
import dagger.hilt.android.internal.managers.FragmentComponentManager

/**
 * Registers the route from route() but passes routePath to getFragmentReplace; flightDetails,
 * onTimePerformance and checkout pass route() for both, so check which form getFragmentReplace
 * expects before changing either argument.
 */
fun NavGraphBuilder.flightSearchResultsScreen(navController: NavController) {
    composable(route = AppDestination.FlightSearchResultsDestination.route()) {
        FragmentContainerComposable(
            fragment = getFragmentReplace<FlightSearchResultsFragment>(
                navController.getDestinationBundle(),
                AppDestination.FlightSearchResultsDestination.routePath
            )
        )
    }
}

fun NavGraphBuilder.flightDetailsScreen(navController: NavController) {
    composable(route = AppDestination.FlightDetailsDestination.route()) {
        FragmentContainerComposable(
            fragment = getFragmentReplace<FlightDetailsFragment>(
                navController.getDestinationBundle(),
                AppDestination.FlightDetailsDestination.route()
            )
        )
    }
}

fun NavGraphBuilder.onTimePerformanceScreen(navController: NavController) {
    composable(route = AppDestination.OnTimePerformanceDestination.route()) {
        FragmentContainerComposable(
            fragment = getFragmentReplace<OnTimePerformanceFragment>(
                navController.getDestinationBundle(),
                AppDestination.OnTimePerformanceDestination.route()
            )
        )
    }
}

/**
 * The suppression covers the mutableStateOf calls inside TopAppBarState below, which are rebuilt
 * on every recomposition rather than remembered.
 */
@SuppressLint("UnrememberedMutableState")
fun NavGraphBuilder.bookScreen(
    navController: NavController,
    togglesManager: FeatureFlagChecker
) {
    composable(route = AppDestination.FlightBookingDestination.routePath) {
        // With enabled = false this callback is not registered for back presses, so default back
        // handling applies; the navigation to "graphExplore" runs only if enabled becomes true.
        BackHandler(enabled = false) {
            navController.navigateTo(
                "graphExplore",
                navController.buildNavOptions()
            )
        }
        // LocalContext may be a wrapper around the Activity, so findActivity unwraps it to reach
        // the hosting Activity.
        val context = LocalContext.current
        // The cast throws ClassCastException if g.e returns anything other than a
        // ComponentActivity; its own menu items fill the top bar's overflow menu.
        val activity = FragmentComponentManager.findActivity(context) as ComponentActivity
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Menu items are read from the Activity on each recomposition; an empty list hides the
            // overflow menu through shouldShowOverflowMenu.
            val menuItems = activity.getMenuItems()
            PrimaryTopAppBar(
                state = TopAppBarState(
                    title = mutableStateOf(stringResource(id = ResourceIds3.bookScreenTitle)),
                    shouldShowOverflowMenu = mutableStateOf(menuItems.isNotEmpty()),
                    overflowMenuItems = menuItems
                )
            )
            // Offline view is shown until the user dismisses it
            val isOffline = remember { mutableStateOf(ConnectivityState.getInstance().isOffline()) }
            // isOffline is sampled once when this entry first composes; later connectivity changes
            // do not update it, so only the dismiss callback moves the screen from the offline
            // view to the booking fragment.
            if (!isOffline.value) {
                // The flag picks the v6 FlightBookingFragment; when it is off, the fully qualified
                // FlightBookingFragment from the older package is used instead. Both receive the
                // same destination bundle and routePath.
                if(togglesManager.isFeatureEnabled("airline_ui_booking_widget")) {
                    FragmentContainerComposable(
                        fragment = getFragmentReplace<FlightBookingFragment>(
                            navController.getDestinationBundle(),
                            AppDestination.FlightBookingDestination.routePath
                        ),
                    )
                }else {
                    FragmentContainerComposable(
                        fragment = getFragmentReplace<com.cynorix.mobile.android.booking.flightbooking.FlightBookingFragment>(
                            navController.getDestinationBundle(),
                            AppDestination.FlightBookingDestination.routePath
                        ),
                    )
                }
            } else {
                // Setting the remembered state to false triggers recomposition into the branch
                // above, which creates the booking fragment for the first time.
                OfflineModeViewComposable() {
                    isOffline.value = false
                }
            }
        }
    }
}

fun NavGraphBuilder.confirmationScreen(navController: NavController) {
    composable(route = AppDestination.ConfirmationDestination.route()) {
        FragmentContainerComposable(
            fragment = getFragmentReplace<PurchaseConfirmationFragment>(
                navController.getDestinationBundle(),
                AppDestination.ConfirmationDestination.route()
            )
        )
    }
}

fun NavGraphBuilder.checkoutScreen(navController: NavController) {
    composable(route = AppDestination.CheckoutDestination.route()) {
        FragmentContainerComposable(
            fragment = getFragmentReplace<CheckoutFragment>(
                navController.getDestinationBundle(),
                AppDestination.CheckoutDestination.route()
            )
        )
    }
}

fun NavGraphBuilder.genericProductModelScreen(navController: NavController) {
    composable(route = AppDestination.DeltaExperienceDestination.CompareExperienceRoute.route()) {
        FragmentContainerComposable(
            fragment = getFragmentReplace<GenericProductModalFragment>(
                navController.getDestinationBundle(),
                AppDestination.DeltaExperienceDestination.CompareExperienceRoute.route()
            )
        )
    }
}

fun NavGraphBuilder.addPassengerScreen(navController: NavController) {
    composable(route = AppDestination.AddPassengerScreenDestination.route()) {
        FragmentContainerComposable(
            fragment = getFragmentReplace<AddPassengerFragment>(
                navController.getDestinationBundle(),
                AppDestination.AddPassengerScreenDestination.routePath
            )
        )
    }
}

fun NavGraphBuilder.internalReferenceNumberGraph(
    navController: NavHostController,
    extras: Bundle?
) {
    // The nested graph's own route is what callers navigate to; it then opens its start
    // destination, the single internal reference number screen.
    val internalReferenceNumberGraph = NavGraphBuilder(
        provider = provider,
        startDestination = AppDestination.InternalReferenceNumberDestination.route(),
        route = GraphDestination.InternalReferenceNumberDestination.route
    ).apply {
        internalReferenceNumberScreen(navController, extras)
    }
    // Adds the nested graph as a node of the enclosing graph; without this call, the builder above
    // is never registered.
    destination(internalReferenceNumberGraph)
}

fun NavGraphBuilder.internalReferenceNumberScreen(
    navController: NavController,
    extras: Bundle?,
) {
    // Declares the start-destination arguments so that the back stack entry has an arguments
    // Bundle for the block below to write into.
    composable(
        route = AppDestination.InternalReferenceNumberDestination.routePath,
        arguments = getStartDestinationArguments()
    ) {
        // The cast throws ClassCastException if no Activity is found behind the context.
        val activity = FragmentComponentManager.findActivity(LocalContext.current) as Activity
        // Copy the launching intent's extras into the current destination's arguments
        navController.currentBackStackEntry?.arguments?.let { args ->
            activity.intent?.extras?.let { intentExtras ->
                val internalReferenceNumberModel = 
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                        // On API 33 and above the typed getParcelable overload is used, and older
                        // versions fall back to the deprecated untyped one; both return null when
                        // the key is absent.
                        intentExtras.getParcelable("internalReferenceNumberModel", android.os.Parcelable::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        intentExtras.getParcelable("internalReferenceNumberModel")
                    }
                // The Bundle is mutated in place, and a missing extra stores null under the key
                // rather than leaving it unset.
                args.putParcelable("internalReferenceNumberModel", internalReferenceNumberModel)
                
                // This is read and stored the same way as the model above, under its own key.
                val internalReferenceNumber = 
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                        intentExtras.getParcelable("internalReferenceNumber", android.os.Parcelable::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        intentExtras.getParcelable("internalReferenceNumber")
                    }
                args.putParcelable("internalReferenceNumber", internalReferenceNumber)
            }
        }
        // The fragment is built from the extras parameter passed into this graph, not from the
        // back stack arguments filled in above.
        FragmentContainerComposable(
            fragment = getFragmentReplace<InternalReferenceNumberFragment>(
                extras,
                AppDestination.InternalReferenceNumberDestination.routePath,
            )
        )
    }
}

/**
 * Nests the upgrade certificate screen under its own graph route, with that screen as the start
 * destination, mirroring internalReferenceNumberGraph.
 */
fun NavGraphBuilder.upgradeCertificateRequestGraph(navController: NavController) {
    val upgradeCertificateRequestGraph = NavGraphBuilder(
        provider = provider,
        startDestination = AppDestination.UpgradeServiceRequestScreenDestination.route(),
        route = GraphDestination.UpgradeCertificateRequestDestination.route
    ).apply {
        upgradeCertificateRequestScreen(navController)
    }
    destination(upgradeCertificateRequestGraph)
}

/**
 * This is private, so the screen is reachable only through upgradeCertificateRequestGraph.
 */
private fun NavGraphBuilder.upgradeCertificateRequestScreen(navController: NavController) {
    composable(
        route = AppDestination.UpgradeServiceRequestScreenDestination.route(),
        arguments = getStartDestinationArguments()
    ) {
        // The cast throws ClassCastException if the context does not resolve to an Activity.
        val activity = FragmentComponentManager.findActivity(LocalContext.current) as Activity
        // Copy the launching intent's extras into the current destination's arguments
        navController.currentBackStackEntry?.arguments?.let { args ->
            activity.intent?.extras?.let { intentExtras ->
                args.putString("USER_NAME", intentExtras.getString("USER_NAME"))
                // getString returns null for a missing key, and that null is written into args as
                // is.
                args.putString("MEDALLION_STATUS", intentExtras.getString("MEDALLION_STATUS"))
                // CACHE_KEY is copied as a plain string, just like the two keys above.
                args.putString("CACHE_KEY", intentExtras.getString("CACHE_KEY"))
                
                // The same API 33 split as in internalReferenceNumberScreen, applied to the
                // eligibility Parcelable.
                val upgradeCertEligibility = 
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                        intentExtras.getParcelable("UPGRADE_CERT_ELIGIBILITY", android.os.Parcelable::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        intentExtras.getParcelable("UPGRADE_CERT_ELIGIBILITY")
                    }
                // When the intent lacks this extra, null is stored under the key.
                args.putParcelable("UPGRADE_CERT_ELIGIBILITY", upgradeCertEligibility)
            }
        }
        // The fragment receives the Activity intent's extras directly, not the back stack
        // arguments written above. Unlike the block above, intent here is dereferenced without a
        // null check.
        FragmentContainerComposable(
            fragment = getFragmentReplace<UpgradeCertificateRequestFragment>(
                activity.intent.extras,
                AppDestination.UpgradeServiceRequestScreenDestination.route(),
            )
        )
    }
}
