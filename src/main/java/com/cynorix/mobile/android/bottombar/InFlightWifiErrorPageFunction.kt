/*
 * Forwards a path to the activity's in-flight wifi error page navigation.
 */
package com.cynorix.mobile.android.bottombar

internal class InFlightWifiErrorPageFunction(
    private val receiver: BottomNavigationBarActivity
) : (String) -> Unit {
    override fun invoke(path: String) {
        receiver.navigateToInFlightWifiErrorPage(path)
    }
}
