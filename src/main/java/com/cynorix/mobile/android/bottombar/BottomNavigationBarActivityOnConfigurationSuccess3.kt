/*
 * Adapts BottomNavigationBarActivity.showLogoutDialog to a no-argument Function0 callback, called
 * on each invoke.
 */
package com.cynorix.mobile.android.bottombar

internal class BottomNavigationBarActivityOnConfigurationSuccess3(private val receiver: BottomNavigationBarActivity) :
    Function0<Unit> {
    override fun invoke() {
        receiver.showLogoutDialog()
    }
}
