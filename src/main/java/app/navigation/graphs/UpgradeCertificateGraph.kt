/*
 * Registers the upgrade certificate nested graph with a single screen and forwards the optional
 * extras bundle unchanged. Navigating to "graphUpgradeCertificate" opens its start destination.
 */
package app.navigation.graphs

import android.os.Bundle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.navigation
import com.cynorix.mobile.android.navigation.destinations.AppDestination
import com.cynorix.mobile.android.navigation.destinations.addUpgradeCertificateScreen

fun NavGraphBuilder.addUpgradeCertificateGraph(extras: Bundle?) {
    navigation(
        startDestination = AppDestination.UpgradeCertificateDestination.route(),
        route = GraphDestination.UpgradeCertificateDestination.route
    ) {
        addUpgradeCertificateScreen(extras)
    }
}
