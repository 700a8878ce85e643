package unnamed

import androidx.navigation.NavHostController

private class TermsNavigateUp(private val navHost: NavHostController) : () -> Unit {
    /**
     * Only navigates up; no tracking event is sent.
     */
    override fun invoke() {
        navHost.navigateUp()
    }
}
