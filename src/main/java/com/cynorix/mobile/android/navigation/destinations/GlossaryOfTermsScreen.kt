package com.cynorix.mobile.android.navigation.destinations

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.cynorix.mobile.android.core.commons.navigation.FragmentContainerComposable
import com.cynorix.mobile.android.core.commons.navigation.getFragmentReplace
import com.cynorix.mobile.android.traveling.PeltaNiaGlossaryOfTermsFragment

/**
 * Hosts PeltaNiaGlossaryOfTermsFragment with the GlossaryOfTermsDestination routePath value.
 * The NavBackStackEntry is ignored and no args are passed.
 */
val glossaryOfTermsDestination: @Composable (NavBackStackEntry) -> Unit = {
    FragmentContainerComposable(
        fragmentTransaction = getFragmentReplace(
            PeltaNiaGlossaryOfTermsFragment::class.java,
            route = AppDestination.GlossaryOfTermsDestination.routePath
        )
    )
}
