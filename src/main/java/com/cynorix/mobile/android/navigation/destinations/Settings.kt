package com.cynorix.mobile.android.navigation.destinations

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.cynorix.mobile.android.CustomerSettingsFragment
import com.cynorix.mobile.android.core.commons.navigation.FragmentContainerComposable
import com.cynorix.mobile.android.core.commons.navigation.getFragmentReplace

/**
 * Hosts CustomerSettingsFragment with the SettingsDestination routePath value. The
 * NavBackStackEntry is ignored and no args are passed.
 */
val settingsDestination: @Composable (NavBackStackEntry) -> Unit = {
    FragmentContainerComposable(
        fragmentTransaction = getFragmentReplace(
            CustomerSettingsFragment::class.java,
            route = AppDestination.SettingsDestination.routePath
        )
    )
}
