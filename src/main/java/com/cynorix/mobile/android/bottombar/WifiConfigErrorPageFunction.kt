/*
 * Forwards a URL to the activity's in-flight wifi error page navigation.
 */
package com.cynorix.mobile.android.bottombar

internal class WifiConfigErrorPageFunction(
    private val receiver: BottomNavigationBarActivity
) : (String) -> Unit {
    override fun invoke(url: String) {
        receiver.navigateToInFlightWifiErrorPage(url)
    }
}
