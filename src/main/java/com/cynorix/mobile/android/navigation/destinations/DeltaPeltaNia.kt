package com.cynorix.mobile.android.navigation.destinations

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.cynorix.mobile.android.core.commons.navigation.FragmentContainerComposable
import com.cynorix.mobile.android.core.commons.navigation.getFragmentReplace
import com.cynorix.mobile.android.traveling.DeltaPeltaNiaFragment

/**
 * Hosts DeltaPeltaNiaFragment with the PeltaNiaDestination routePath value. The
 * NavBackStackEntry is ignored and no args are passed.
 */
val deltaPeltaNiaDestination: @Composable (NavBackStackEntry) -> Unit = {
    FragmentContainerComposable(
        fragmentTransaction = getFragmentReplace(
            DeltaPeltaNiaFragment::class.java,
            route = AppDestination.PeltaNiaDestination.routePath
        )
    )
}
