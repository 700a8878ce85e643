/*
 * Wraps a NavHostController as a no-argument callback that goes back one destination with
 * navigateUp.
 */
package unnamed

import androidx.navigation.NavHostController

private class GovernmentUploadFormNavigateUp(
    private val navHost: NavHostController
) : () -> Unit {
    override fun invoke() {
        navHost.navigateUp()
    }
}
