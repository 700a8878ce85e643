/*
 * Builds an Intent that opens BottomNavigationBarActivity from parsed deep-link data. One when
 * over the link type sets the intent action, the extras the target screen reads, and which
 * bottom-bar tab to select. After it, every path gets the same explicit class and the tab extra,
 * and the application's stored deep link is cleared. Types that are not listed leave the action
 * unset and the tab null.
 */
package com.cynorix.mobile.android.bottombar

import android.content.Context
import android.content.Intent
import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.android.authentication.viewmodel.MFAEnrollmentViewModel
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager
import com.cynorix.mobile.android.deeplink.DeepLinkData
import com.cynorix.mobile.android.deeplink.DeepLinkType
import com.cynorix.mobile.android.mydelta.MyDeltaTabs

object DeepLinkNavigator {

    @JvmStatic
    fun buildDeepLinkIntent(
        deepLinkData: DeepLinkData,
        context: Context,
        sessionManager: UserSessionManager
    ): Intent {
        val intent = Intent()
        // Stays null for in-flight Wi-Fi, connected cabin, assist, the MFA prompt and unmatched
        // types, and that null is still written as the bottomBarItem extra.
        var bottomBarItem: String? = null
        when (deepLinkData.deepLinkType) {
            DeepLinkType.MY_SKYMILES -> {
                // Links to the account tab choose an inner tab by its MyDeltaTabs index under the
                // selectTabInMyDelta extra. MY_PROFILE, the wallet paths and MFA_SETUP use the
                // same key.
                intent.putExtra("com.cynorix.mobile.android.selectTabInMyDelta", MyDeltaTabs.SKYMILES_TAB.index)
                intent.action = "actionNavigateToBottomBarItem"
                bottomBarItem = "bottomBarItemAccounts"
            }

            // Both types share this branch and pass the whole DeepLinkData as an extra, so it must
            // be Parcelable or Serializable for this putExtra call to compile.
            DeepLinkType.FLIGHT_SEARCH, DeepLinkType.BOOK_A_FLIGHT -> {
                intent.putExtra("deeplinkFlightSearchData", deepLinkData)
                intent.action = "actionNavigateToBottomBarItem"
                bottomBarItem = "bottomBarItemBook"
            }

            DeepLinkType.MY_PROFILE -> {
                intent.putExtra("com.cynorix.mobile.android.selectTabInMyDelta", MyDeltaTabs.PROFILE_TAB.index)
                intent.action = "actionNavigateToBottomBarItem"
                bottomBarItem = "bottomBarItemAccounts"
            }

            DeepLinkType.MANAGE_TRIPS -> {
                intent.putExtra("deeplinkTripsSearchData", deepLinkData)
                intent.action = "actionNavigateToBottomBarItem"
                bottomBarItem = "bottomBarItemMyTrips"
            }

            DeepLinkType.BAG_TRACKER -> {
                intent.putExtra(
                    "MORE_CHILD_DESTINATION",
                    "destinationTrackMyBags"
                )
                // More's saved state, restored, would drop the child: the link opens a fresh More.
                intent.putExtra("RETAIN_STATE", false)
                intent.action = "actionNavigateToBottomBarItem"
                bottomBarItem = "bottomBarItemMore"
            }

            // Matches MY_PROFILE_CERTIFICATES below except for the SCREEN_TYPE extra, which only
            // the look-up path sets. Both use the secondary-screen action with the wallet inner
            // tab.
            DeepLinkType.DRALAVIK_LOOK_UP -> {
                intent.putExtra(
                    "SECONDARY_NAVIGATION_SCREEN",
                    SecondLevelNavigation.DRALAVIK.name
                )
                intent.putExtra(
                    "com.cynorix.mobile.android.selectTabInMyDelta", MyDeltaTabs.MY_WALLET_TAB.index
                )
                intent.putExtra("SCREEN_TYPE", "LOOK_UP")
                intent.action = "ACTION_SECONDARY_SCREEN_NAVIGATION"
                bottomBarItem = "bottomBarItemAccounts"
            }

            DeepLinkType.MY_PROFILE_CERTIFICATES -> {
                intent.putExtra(
                    "SECONDARY_NAVIGATION_SCREEN",
                    SecondLevelNavigation.DRALAVIK.name
                )
                intent.putExtra(
                    "com.cynorix.mobile.android.selectTabInMyDelta", MyDeltaTabs.MY_WALLET_TAB.index
                )
                intent.action = "ACTION_SECONDARY_SCREEN_NAVIGATION"
                bottomBarItem = "bottomBarItemAccounts"
            }

            DeepLinkType.DELTA_SYNC_EXPERIENCE_WIFI -> {
                intent.putExtra("com.cynorix.mobile.android.InFlightDeepLinkExtra", deepLinkData)
                intent.action = "actionDSeWifi"
            }

            DeepLinkType.CONNECTED_CABIN -> {
                intent.putExtra("com.cynorix.mobile.android.navigate_to_login", true)
                intent.putExtra(
                    "com.cynorix.mobile.android.connectedCabin.passcode",
                    deepLinkData.scannedConnectedCabinPasscode
                )
                intent.action = "actionNavigateToToday"
            }

            // Copies global_messaging_location from the intent held inside DeepLinkData. If that
            // intent is null, the extra is put with a null string.
            DeepLinkType.ASSIST -> {
                intent.action = "actionNavigateToAssist"
                intent.putExtra(
                    "global_messaging_location",
                    deepLinkData.intent?.getStringExtra(
                        "global_messaging_location"
                    )
                )
            }

            DeepLinkType.MFA_SETUP -> {
                // With no user session, mfaOnHold defaults to false. shouldPromptMfa then chooses
                // between the MFA setup action and a fallback to the profile tab.
                val mfaOnHold = sessionManager.userSession?.mfaEmailOnHold ?: false
                if (MFAEnrollmentViewModel.shouldPromptMfa(sessionManager.oAuthAccessToken, mfaOnHold)) {
                    intent.action = "actionSetupMfa"
                } else {
                    intent.putExtra("com.cynorix.mobile.android.selectTabInMyDelta", MyDeltaTabs.PROFILE_TAB.index)
                    intent.action = "actionNavigateToBottomBarItem"
                    bottomBarItem = "bottomBarItemAccounts"
                }
            }

            DeepLinkType.CHOICE_BENEFITS -> {
                intent.putExtra("com.cynorix.mobile.android.selectTabInMyDelta", MyDeltaTabs.SKYMILES_TAB.index)
                intent.action = "actionChoiceBenefits"
                bottomBarItem = "bottomBarItemAccounts"
            }

            else -> {}
        }
        // Set after the when, so every branch, unmatched types included, targets
        // BottomNavigationBarActivity.
        intent.setClass(context, BottomNavigationBarActivity::class.java)
        intent.putExtra("bottomBarItem", bottomBarItem)
        // Clears the deep-link data held by the application instance as a side effect. This
        // happens when the intent is built, before anything starts it.
        DeltaApplication.getInstance().setDeepLinkData(null)

        return intent
    }

}
