/*
 * Registers the assist nested graph with a single assist screen and passes the optional extras
 * bundle straight through, so a null bundle reaches the screen as null.
 */
package app.navigation.graphs

import android.os.Bundle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.navigation
import com.cynorix.mobile.android.navigation.destinations.AppDestination
import com.cynorix.mobile.android.navigation.destinations.addAssistScreen

fun NavGraphBuilder.addAssistGraph(extras: Bundle?) {
    navigation(
        startDestination = AppDestination.AssistDestination.route(),
        route = GraphDestination.AssistDestination.route
    ) {
        addAssistScreen(extras)
    }
}
