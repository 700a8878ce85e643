/*
 * Forwards a path to the activity's in-flight wifi landing page navigation.
 */
package com.cynorix.mobile.android.bottombar

internal class InFlightWifiLandingPageFunction(
    private val receiver: BottomNavigationBarActivity
) : (String) -> Unit {
    override fun invoke(path: String) {
        receiver.navigateToInFlightWifiLandingPage(path)
    }
}
