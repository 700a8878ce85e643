package com.cynorix.mobile.android.navigation.destinations

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.cynorix.mobile.android.booking.seatmap.postpurchase.view.TripsSeatMapCheckoutFragment
import com.cynorix.mobile.android.core.commons.navigation.FragmentContainerComposable
import com.cynorix.mobile.android.core.commons.navigation.getFragmentReplace

/**
 * Hosts TripsSeatMapCheckoutFragment with the routePath value, not route(). The
 * NavBackStackEntry is ignored and no args are passed.
 */
val tripsSeatMapCheckoutDestination: @Composable (NavBackStackEntry) -> Unit = {
    FragmentContainerComposable(
        fragmentTransaction = getFragmentReplace(
            TripsSeatMapCheckoutFragment::class.java,
            route = AppDestination.TripsSeatMapDestination.routePath
        )
    )
}
