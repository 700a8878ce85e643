/*
 * Registers a nested navigation graph whose only destination is the account activity filter
 * screen, and hands that screen the optional extras.
 */
package app.navigation.graphs

import android.os.Bundle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.navigation
import com.cynorix.mobile.android.navigation.destinations.AppDestination
import com.cynorix.mobile.android.navigation.destinations.addAccountActivityFilterScreen

/**
 * extras may be null; it is passed to the screen builder unchanged, with no check here.
 */
fun NavGraphBuilder.addAccountActivityFilterGraph(extras: Bundle?) {
    navigation(
        startDestination = AppDestination.AccountActivityFilterDestination.route(),
        route = GraphDestination.AccountActivityFilterDestination.route
    ) {
        addAccountActivityFilterScreen(extras)
    }
}
