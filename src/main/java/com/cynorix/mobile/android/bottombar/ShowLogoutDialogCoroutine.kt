/*
 * A suspending callable that resets the activity's session manager auth state, so it must be
 * invoked from a coroutine.
 */
package com.cynorix.mobile.android.bottombar

internal class ShowLogoutDialogCoroutine(private val activity: BottomNavigationBarActivity) {
    suspend operator fun invoke() {
        activity.sessionManager.resetUserAuthState()
    }
}
