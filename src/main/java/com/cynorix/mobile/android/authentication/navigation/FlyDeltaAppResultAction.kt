/*
 * Routes on the result of the app check: true opens the verified screen for the app target, and
 * false opens the MFA failure route.
 */
package com.cynorix.mobile.android.authentication.navigation

import androidx.navigation.NavHostController
import com.cynorix.mobile.android.authentication.stateholder.MFAVerificationViewTypes
import com.cynorix.mobile.android.authentication.stateholder.OTPTargets

internal class FlyDeltaAppResultAction(
    private val navController: NavHostController
) : (Boolean) -> Unit {
    override fun invoke(installed: Boolean) {
        if (installed) {
            // The path carries the ordinals of both enums as segments, so reordering either enum
            // changes the built route.
            navController.navigateTo(OTPVerifiedScreen.route + "/" +
                            MFAVerificationViewTypes.MFAFlyDeltaApp.ordinal + "/" +
                            OTPTargets.FlyDeltaApp.ordinal
            )
        } else {
            navController.navigateTo(MfaFailureRoute.route)
        }
    }
}
