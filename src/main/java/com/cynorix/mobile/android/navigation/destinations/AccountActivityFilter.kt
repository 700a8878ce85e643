/*
 * Adds the account activity filter route to a Compose navigation graph, hosting
 * AccountActivityFilterFragment inside a composable container. Its arguments come from a Bundle
 * handed in when the graph is built, not from the NavController.
 */
package com.cynorix.mobile.android.navigation.destinations

import android.os.Bundle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.cynorix.mobile.android.core.commons.navigation.FragmentContainerComposable
import com.cynorix.mobile.android.core.commons.navigation.getFragmentReplace
import com.cynorix.mobile.android.mydelta.accountactivity.AccountActivityFilterFragment
import com.cynorix.mobile.android.navigation.destinations.AppDestination.AccountActivityFilterDestination

/**
 * Account Activity Filter screen route and composition
 */
fun NavGraphBuilder.addAccountActivityFilterScreen(extras: Bundle?) {
    // The same routePath string both matches the route and tags the fragment, so renaming it
    // changes both.
    composable(route = AccountActivityFilterDestination.routePath) {
        // The extras captured at graph build time are passed on every composition and may be null.
        FragmentContainerComposable(
            getFragmentReplace(
                AccountActivityFilterFragment::class.java, extras, AccountActivityFilterDestination.routePath
            )
        )
    }
}
