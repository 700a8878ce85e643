/*
 * Records a terms and conditions screen view on the tracker the caller supplies.
 */
package unnamed

import com.cynorix.mobile.android.triprequirement.TripRequirementsTracker

private fun trackSpokeTermsAndConditionsScreen(omniture: TripRequirementsTracker) {
    omniture.trackTermsScreen()
}
