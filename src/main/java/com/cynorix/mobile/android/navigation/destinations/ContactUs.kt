package com.cynorix.mobile.android.navigation.destinations

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.cynorix.mobile.android.contactus.view.ContactUsFragment
import com.cynorix.mobile.android.core.commons.navigation.FragmentContainerComposable
import com.cynorix.mobile.android.core.commons.navigation.getFragmentReplace

/**
 * Hosts ContactUsFragment with the ContactUsDestination routePath value. The
 * NavBackStackEntry is ignored and no args are passed.
 */
val contactUsDestination: @Composable (NavBackStackEntry) -> Unit = {
    FragmentContainerComposable(
        fragmentTransaction = getFragmentReplace(
            ContactUsFragment::class.java,
            route = AppDestination.ContactUsDestination.routePath
        )
    )
}
