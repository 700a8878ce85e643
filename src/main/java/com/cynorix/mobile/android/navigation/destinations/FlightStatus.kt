package com.cynorix.mobile.android.navigation.destinations

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.cynorix.mobile.android.core.commons.navigation.FragmentContainerComposable
import com.cynorix.mobile.android.core.commons.navigation.getFragmentReplace
import com.cynorix.mobile.android.flightstatus.FlightStatusFragment

/**
 * Hosts FlightStatusFragment with the FlightStatusDestination routePath value. The
 * NavBackStackEntry is ignored and no args are passed.
 */
val flightStatusDestination: @Composable (NavBackStackEntry) -> Unit = {
    FragmentContainerComposable(
        fragmentTransaction = getFragmentReplace(
            FlightStatusFragment::class.java,
            route = AppDestination.FlightStatusDestination.routePath
        )
    )
}
