package com.cynorix.mobile.android.navigation.destinations

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.cynorix.mobile.android.chat.FlavorChatInitiationFragment
import com.cynorix.mobile.android.core.commons.navigation.FragmentContainerComposable
import com.cynorix.mobile.android.core.commons.navigation.getFragmentReplace

/**
 * Hosts FlavorChatInitiationFragment with the MessageUsDestination routePath value. The
 * NavBackStackEntry is ignored and no args are passed.
 */
val messageUsDestination: @Composable (NavBackStackEntry) -> Unit = {
    FragmentContainerComposable(
        fragmentTransaction = getFragmentReplace(
            FlavorChatInitiationFragment::class.java,
            route = AppDestination.MessageUsDestination.routePath
        )
    )
}
