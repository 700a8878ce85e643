/*
 * Navigates to the trip requirements terms-and-conditions route, then records the view-terms tap
 * through the lazily created tracker.
 */
package unnamed

import androidx.navigation.NavHostController
import com.cynorix.mobile.android.basemodule.viewmodel.navigateTo
import com.cynorix.mobile.android.triprequirement.TripRequirementsTracker
import kotlin.Lazy

internal class TermsAndConditionsAction(
    private val navController: NavHostController,
    private val omnitureDelegate: Lazy<TripRequirementsTracker>,
) : () -> Unit {
    override fun invoke() {
        // The route is a fixed string here, whereas the form actions take theirs from route
        // objects.
        navController.navigateTo(
            route = "trip_requirements_t_and_c",
        )
        omnitureDelegate.value.trackViewTermsLinkTap()
    }
}
