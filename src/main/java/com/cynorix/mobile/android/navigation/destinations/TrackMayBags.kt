package com.cynorix.mobile.android.navigation.destinations

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.android.baggage.BaggageTrackerFragment
import com.cynorix.mobile.android.basemodule.uikit.view.BaseFragment
import com.cynorix.mobile.android.bso.baggage.BaggageServiceFragment
import com.cynorix.mobile.android.core.commons.navigation.FragmentContainerComposable
import com.cynorix.mobile.android.core.commons.navigation.getDestinationBundle
import com.cynorix.mobile.android.core.commons.navigation.getFragmentReplace
import com.cynorix.mobile.android.navigation.destinations.AppDestination.TrackMyBagsDestination

/**
 * The fragment class is resolved inside the lambda, so the flag is read again whenever this
 * content recomposes.
 */
fun NavGraphBuilder.trackMyBagsScreen(navController: NavController) =
    composable(route = TrackMyBagsDestination.navRoute()) {
        FragmentContainerComposable(
            fragment = getFragmentReplace(
                getTrackMyBagsFragment(getDestinationBundle(navController)),
                getDestinationBundle(navController),
                TrackMyBagsDestination.navRoute(),
            ),
        )
    }

/**
 * Public so other callers get the same flag-driven choice as this destination.
 */
fun getTrackMyBagsFragment(args: Bundle? = null): Class<out BaseFragment> = resolveTrackMyBagsFragment(args)

// Picks the bag tracking screen depending on the bag tracker feature flag. Bag results, which
// BaggageTrackingManager.navigateToFragment sends once the bags are fetched, show on BaggageServiceFragment.
private fun resolveTrackMyBagsFragment(args: Bundle?): Class<out BaseFragment> {
    // Read from DeltaApplication on each call; the chosen class is never cached.
    val environmentsManager = DeltaApplication.environmentsManager
    // Any state other than enabled, including an unknown flag, falls back to the older
    // BaggageTrackerFragment, which fetches the bags and comes back here with the results.
    return if (environmentsManager.isFeatureEnabled("airline_ui_bag_tracker") ||
        args?.containsKey(BaggageServiceFragment.PASSENGER_BAG_LIST) == true ||
        args?.containsKey(BaggageServiceFragment.SINGLE_PASSENGER_BAG_DTO) == true
    ) {
        BaggageServiceFragment::class.java
    } else {
        BaggageTrackerFragment::class.java
    }
}
