/*
 * No-argument callback that navigates up one destination on the given host.
 */
package unnamed

import androidx.navigation.NavHostController

private class ReturnOnwardDateDismiss(private val navHost: NavHostController) : () -> Unit {
    override fun invoke() {
        navHost.navigateUp()
    }
}
