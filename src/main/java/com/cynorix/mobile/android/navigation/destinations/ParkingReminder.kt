package com.cynorix.mobile.android.navigation.destinations

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.cynorix.mobile.android.CustomerParkingFragment
import com.cynorix.mobile.android.core.commons.navigation.FragmentContainerComposable
import com.cynorix.mobile.android.core.commons.navigation.getFragmentReplace

/**
 * Hosts CustomerParkingFragment with the ParkingReminderDestination routePath value. The
 * NavBackStackEntry is ignored and no args are passed.
 */
val parkingReminderDestination: @Composable (NavBackStackEntry) -> Unit = {
    FragmentContainerComposable(
        fragmentTransaction = getFragmentReplace(
            CustomerParkingFragment::class.java,
            route = AppDestination.ParkingReminderDestination.routePath
        )
    )
}
