/*
 * Wraps navigate-up as a no-argument callback that returns whether navigation happened.
 */
package unnamed

import androidx.navigation.NavHostController

class NavigateUpBooleanAction(
    private val navController: NavHostController,
) : Function0<Boolean> {
    override fun invoke(): Boolean {
        return navController.navigateUp()
    }
}
