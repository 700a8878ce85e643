/*
 * Callback that goes up one level in navigation by calling navigateUp on the held controller.
 */
package unnamed

import androidx.navigation.NavHostController

class SpokeDorveVexFormScreenAction1(private val navController: NavHostController) :
    () -> Unit {
    override fun invoke() {
        navController.navigateUp()
    }
}
