package com.cynorix.mobile.android.navigation.destinations

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.cynorix.mobile.android.core.commons.navigation.FragmentContainerComposable
import com.cynorix.mobile.android.core.commons.navigation.getFragmentReplace
import com.cynorix.mobile.android.feeds.fragments.FeedsFragment

/**
 * Hosts FeedsFragment with the FeedsDestination routePath value, despite the notifications
 * name. No args are passed.
 */
val notificationsDestination: @Composable (NavBackStackEntry) -> Unit = {
    FragmentContainerComposable(
        fragmentTransaction = getFragmentReplace(
            FeedsFragment::class.java,
            route = AppDestination.FeedsDestination.routePath
        )
    )
}
