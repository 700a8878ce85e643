/*
 * Wraps a navigation controller's navigate-up call as a no-argument callback.
 */
package unnamed

import androidx.navigation.NavHostController

class NavigateUpAction(
    private val navController: NavHostController,
) : Function0<Unit> {
    override fun invoke() {
        navController.navigateUp()
    }
}
