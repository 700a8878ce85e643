/*
 * Adds the payment card picker route to a Compose navigation graph, showing
 * PaymentCardPickerFragment inside a Compose fragment container.
 */
package com.cynorix.mobile.android.navigation.destinations

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.cynorix.mobile.android.booking.payment.PaymentCardPickerFragment
import com.cynorix.mobile.android.core.commons.navigation.FragmentContainerComposable
import com.cynorix.mobile.android.core.commons.navigation.getDestinationBundle
import com.cynorix.mobile.android.core.commons.navigation.getFragmentReplace
import com.cynorix.mobile.android.navigation.destinations.AppDestination.PaymentCardPickerDestination

/**
 * The fragment's arguments come from navController through getDestinationBundle, called inside the
 * composable content, so they are read when the destination composes rather than when the graph is
 * built.
 */
fun NavGraphBuilder.paymentCardPickerScreen(navController: NavController) {
    composable(route = PaymentCardPickerDestination.navRoute()) {
        FragmentContainerComposable(
            fragment = getFragmentReplace(
                PaymentCardPickerFragment::class.java,
                getDestinationBundle(navController),
                PaymentCardPickerDestination.navRoute(),
            ),
        )
    }
}
