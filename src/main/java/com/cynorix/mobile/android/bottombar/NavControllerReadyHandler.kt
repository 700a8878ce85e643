/*
 * Runs when the nav controller reports whether it is ready, and acts only on a fresh start. Unless
 * handleDeepLink is set, it picks at most one follow-up screen and starts it. The candidates are
 * checked in this order: a pending deep link, two launch intent actions, a login request, MFA
 * setup and today's itinerary. FeedbackManager is initialised afterwards either way.
 */
package com.cynorix.mobile.android.bottombar

import android.content.Intent
import android.os.Bundle
import app.feedback.FeedbackManager
import app.navigation.graphs.GraphDestination
import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.android.authentication.view.MFAEnrollmentActivity

internal class NavControllerReadyHandler(
    private val savedInstanceState: Bundle?,
    private val handleDeepLink: Boolean,
    private val activity: BottomNavigationBarActivity,
) : (Boolean) -> Unit {
    override fun invoke(isNavControllerInitialised: Boolean) {
        // A non-null savedInstanceState means the activity is being recreated, so nothing runs
        // again. An uninitialised nav controller also does nothing.
        if (isNavControllerInitialised && savedInstanceState == null) {
            if (!handleDeepLink) {
                // A pending deep link takes precedence over the launch intent
                val pendingDeepLink = DeltaApplication.getInstance().getDeepLinkData()
                val deepLinkIntent: Intent? = if (pendingDeepLink != null) {
                    DeepLinkNavigator.buildDeepLinkIntent(pendingDeepLink, activity, activity.sessionManager).apply {
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    }
                } else if (activity.getIntent()?.action == "actionNavigateToBottomBarItem") {
                    // Copies the launch intent, keeping its action and extras, and relaunches it
                    // with the clear top and single top flags.
                    Intent(activity.getIntent()).apply {
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    }
                } else if (activity.getIntent()?.action == "actionNavigateToTripsDetails") {
                    Intent(activity.getIntent()).apply {
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    }
                } else if (activity.getIntent()?.getBooleanExtra("com.cynorix.mobile.android.navigate_to_login", false) == true
                    && activity.isUserLoggedIn()
                ) {
                    // Requires both the navigate_to_login extra and a logged-in user. The flag is
                    // forwarded to the container together with the MiriVik route.
                    Intent(activity, BottomSheetContainerActivity::class.java).apply {
                        putExtra(
                            "DESTINATION",
                            GraphDestination.MiriVikDestination.route
                        )
                        putExtra("com.cynorix.mobile.android.navigate_to_login", true)
                    }
                } else if (activity.isUserLoggedIn() && activity.shouldPromptMfaSetup()) {
                    // Reached only when no earlier case matched, so a pending deep link or
                    // navigation action suppresses the MFA prompt on this launch.
                    Intent(activity, MFAEnrollmentActivity::class.java).apply {
                        putExtra(MFAEnrollmentActivity.IS_EXISTING_USER, true)
                    }
                } else if (activity.getTodayEligibleItinerary() != null && activity.isUserLoggedIn()) {
                    // Checked after MFA, so a logged-in user who is due for MFA setup is not sent
                    // here on the same launch.
                    Intent(activity, BottomSheetContainerActivity::class.java).apply {
                        putExtra(
                            "DESTINATION",
                            GraphDestination.MiriVikDestination.route
                        )
                    }
                } else {
                    null
                }

                deepLinkIntent?.let { activity.startActivity(it) }
            }
            FeedbackManager.init(
                activity,
                DeltaApplication.environmentsManager
            )
        }
    }
}
