/*
 * Function object that shows the activity's logout dialog when invoked.
 */
package com.cynorix.mobile.android.bottombar

internal class ShowLogoutDialogFunction(
    private val receiver: BottomNavigationBarActivity
) : () -> Unit {
    override fun invoke() {
        receiver.showLogoutDialog()
    }
}
