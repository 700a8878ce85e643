package com.cynorix.mobile.android.navigation.destinations

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.cynorix.mobile.android.core.commons.navigation.FragmentContainerComposable
import com.cynorix.mobile.android.core.commons.navigation.getFragmentReplace
import com.cynorix.mobile.android.schedules.FlightSchedulesFragment

/**
 * Hosts FlightSchedulesFragment with the FlightSchedulesDestination routePath value. The
 * NavBackStackEntry is ignored and no args are passed.
 */
val flightSchedulesDestination: @Composable (NavBackStackEntry) -> Unit = {
    FragmentContainerComposable(
        fragmentTransaction = getFragmentReplace(
            FlightSchedulesFragment::class.java,
            route = AppDestination.FlightSchedulesDestination.routePath
        )
    )
}
