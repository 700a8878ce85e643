/*
 * Implements AuthenticationInterface on top of the current user session. The email-on-hold flag,
 * primary email and smNumber are read from UserSessionManager on every call, so they follow
 * sign-in changes. navigateToProfile launches the bottom-bar activity pointed at the email editor
 * in the profile tab.
 */
package mfa

import android.content.Context
import android.content.Intent
import com.cynorix.mobile.android.bottombar.BottomNavigationBarActivity
import com.cynorix.mobile.android.core.commons.mfaprofilehub.AuthenticationInterface
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager
import com.cynorix.mobile.android.mydelta.MyDeltaTabs

class ProfileAuthenticator(
    private val context: Context,
    private val sessionManager: UserSessionManager
) : AuthenticationInterface {

    override fun isEmailOnHold(): Boolean {
        // With no active session, the email counts as not on hold.
        return sessionManager.userSession?.mfaEmailOnHold ?: false
    }

    override fun navigateToProfile() {
        val intent = Intent(context, BottomNavigationBarActivity::class.java).apply {
            // Selects the profile tab by its index. The next extra asks the profile screen to open
            // its add/edit email page.
            putExtra("com.cynorix.mobile.android.selectTabInMyDelta", MyDeltaTabs.PROFILE_TAB.index)
            putExtra(
                "com.cynorix.mobile.android.profile.LaunchActivity",
                "com.cynorix.mobile.android.profile.LaunchActivity.AddEditEmail"
            )
            putExtra(BottomNavigationBarActivity.BOTTOM_BAR_ITEM, BottomNavigationBarActivity.BOTTOM_BAR_ITEM_ACCOUNTS)
            // This action, together with the BOTTOM_BAR_ITEM extra, tells the activity to switch
            // to the accounts item.
            action = BottomNavigationBarActivity.ACTION_NAVIGATE_TO_BOTTOM_BAR_ITEM
        }
        context.startActivity(intent)
    }

    /**
     * This getter and userSkyMilesNumber both return null when no session exists.
     */
    override fun userEmailAddress(): String? {
        return sessionManager.userSession?.primaryEmailAddress
    }

    override fun userSkyMilesNumber(): String? {
        return sessionManager.userSession?.smNumber
    }
}
