/*
 * Callback that goes up one level in navigation by calling navigateUp on the held controller.
 */
package unnamed

import androidx.navigation.NavHostController

class SpokeGovernmentAttestFormScreenAction6(private val navController: NavHostController) :
    () -> Unit {
    override fun invoke() {
        navController.navigateUp()
    }
}
