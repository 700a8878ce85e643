/*
 * Opens the privacy policy page and then records the tap with the tracker. The page address is
 * resolved by ServicesConstants.resolveServerUrl from the configured web url and a fixed policy
 * path.
 */
package unnamed

import androidx.activity.ComponentActivity
import com.cynorix.mobile.android.triprequirement.TripRequirementsTracker
import com.cynorix.mobile.services.util.ServicesConstants

private class TermsPrivacyPolicyOpen(
    private val activity: ComponentActivity,
    private val omniture: TripRequirementsTracker
) : () -> Unit {
    override fun invoke() {
        openUrl(activity, 
            ServicesConstants.resolveServerUrl(
                ServicesConstants.getInstance().webUrl,
                "http://help.carrier.example/gb/en/policies/privacy-policy.html"
            )
        )
        // Tracking runs after openUrl, so it is reached only if openUrl returns without throwing.
        omniture.trackTermsPrivacyTap()
    }
}
