/*
 * Registers the My Trips route and its trip detail and receipt detail routes, each hosting a
 * fragment in a fragment container with a bundle taken from the NavController. It also turns the
 * deep link trip search data carried on an Intent into a key/value map. Only the My Trips route
 * declares start destination arguments and overrides the back press to go to the graphExplore
 * graph.
 */
package com.cynorix.mobile.android.navigation.destinations

import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.cynorix.mobile.android.basemodule.viewmodel.buildNavOptions
import com.cynorix.mobile.android.basemodule.viewmodel.navigateToGraph
import com.cynorix.mobile.android.core.commons.navigation.FragmentContainerComposable
import com.cynorix.mobile.android.core.commons.navigation.getDestinationBundle
import com.cynorix.mobile.android.core.commons.navigation.getFragmentReplace
import com.cynorix.mobile.android.core.commons.navigation.getStartDestinationArguments
import com.cynorix.mobile.android.deeplink.DeepLinkData
import com.cynorix.mobile.android.itineraries.mytrips.tripdetailspage.MyTripsDetailsFragment
import com.cynorix.mobile.android.itineraries.mytrips.v6.view.MyTripsFragment
import com.cynorix.mobile.android.receipts.views.MyTripReceiptDetailsFragment

/**
 * Reads the DeepLinkData extra once for each key. The map always holds these three keys, and each
 * value is null when the extra is absent or its field is null.
 */
fun toTripSearchParams(intent: Intent): Map<String, Any?> {
    return mapOf(
        "com.cynorix.mobile.android.firstName" to intent.getParcelableExtra<DeepLinkData>("deeplinkTripsSearchData")?.firstName,
        "com.cynorix.mobile.android.lastName" to intent.getParcelableExtra<DeepLinkData>("deeplinkTripsSearchData")?.lastName,
        "com.cynorix.mobile.android.pnr.confirmationNumber" to intent.getParcelableExtra<DeepLinkData>("deeplinkTripsSearchData")?.confirmationNo
    )
}

/**
 * Unlike the My Trips route, this route installs no BackHandler, so a back press is left to the
 * default handling.
 */
fun NavGraphBuilder.addMyTripDetailsScreen(navController: NavController) {
    composable(
        route = AppDestination.MyTripsDetailDestination.routePath
    ) {
        FragmentContainerComposable(
            getFragmentReplace(
                MyTripsDetailsFragment::class.java,
                getDestinationBundle(navController),
                AppDestination.MyTripsDetailDestination.routePath,
            )
        )
    }
}

fun NavGraphBuilder.addMyTripReceiptDetailsScreen(navController: NavController) {
    composable(
        route = AppDestination.MyTripReceiptDetailsDestination.routePath
    ) {
        FragmentContainerComposable(
            getFragmentReplace(
                MyTripReceiptDetailsFragment::class.java,
                getDestinationBundle(navController),
                AppDestination.MyTripReceiptDetailsDestination.routePath,
            )
        )
    }
}

fun NavGraphBuilder.addMyTripsScreen(navController: NavController) {
    composable(
        route = AppDestination.MyTripsDestination.routePath,
        arguments = getStartDestinationArguments()
    ) {
        // Works the same as in More: a back press navigates to graphExplore instead of leaving the
        // stack to pop normally.
        BackHandler {
            navController.navigateToGraph(
                "graphExplore",
                navController.buildNavOptions()
            )
        }

        FragmentContainerComposable(
            getFragmentReplace(
                MyTripsFragment::class.java,
                getDestinationBundle(navController),
                AppDestination.MyTripsDestination.routePath,
            )
        )
    }
}
