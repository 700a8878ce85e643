package com.cynorix.mobile.android.navigation.destinations

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.cynorix.mobile.android.core.commons.navigation.FragmentContainerComposable
import com.cynorix.mobile.android.core.commons.navigation.getFragmentReplace
import com.cynorix.mobile.android.mydelta.accountactivity.ActivityDetailsFragment
import com.cynorix.mobile.android.mydelta.accountactivity.legacy.AccountActivityFragment
import com.cynorix.mobile.android.mydelta.wallet.StoredPaymentMethodsFragment
import com.cynorix.mobile.android.profile.EmailFragment
import com.cynorix.mobile.android.receipts.views.ReceiptsListFragment

/**
 * Every destination in this file ignores its NavBackStackEntry and passes no args, so the fragment
 * gets no navigation arguments from here.
 */
val emailDestination: @Composable (NavBackStackEntry) -> Unit = {
    FragmentContainerComposable(fragmentTransaction = getFragmentReplace(EmailFragment::class.java, route = AppDestination.ProfileEmailDestination.route()))
}

/**
 * The legacy AccountActivityFragment is paired with AccountActivityLegacyDestination.
 */
val accountActivityDestination: @Composable (NavBackStackEntry) -> Unit = {
    FragmentContainerComposable(
        fragmentTransaction = getFragmentReplace(
            AccountActivityFragment::class.java,
            route = AppDestination.AccountActivityLegacyDestination.route()
        )
    )
}

/**
 * StoredPaymentMethodsFragment is routed through StoredPaymentsDestination, whose name differs.
 */
val storedPaymentMethodsDestination: @Composable (NavBackStackEntry) -> Unit = {
    FragmentContainerComposable(
        fragmentTransaction = getFragmentReplace(
            StoredPaymentMethodsFragment::class.java,
            route = AppDestination.StoredPaymentsDestination.route()
        )
    )
}

/**
 * The details fragment uses AccountActivityDetailsDestination.
 */
val activityDetailsDestination: @Composable (NavBackStackEntry) -> Unit = {
    FragmentContainerComposable(
        fragmentTransaction = getFragmentReplace(
            ActivityDetailsFragment::class.java,
            route = AppDestination.AccountActivityDetailsDestination.route()
        )
    )
}

/**
 * Uses route(), like every entry in this file.
 */
val receiptsListDestination: @Composable (NavBackStackEntry) -> Unit = {
    FragmentContainerComposable(
        fragmentTransaction = getFragmentReplace(
            ReceiptsListFragment::class.java,
            route = AppDestination.ReceiptsListDestination.route()
        )
    )
}
