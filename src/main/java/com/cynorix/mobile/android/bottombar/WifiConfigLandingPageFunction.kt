/*
 * Forwards a URL to the activity's in-flight wifi landing page navigation.
 */
package com.cynorix.mobile.android.bottombar

internal class WifiConfigLandingPageFunction(
    private val receiver: BottomNavigationBarActivity
) : (String) -> Unit {
    override fun invoke(url: String) {
        receiver.navigateToInFlightWifiLandingPage(url)
    }
}
