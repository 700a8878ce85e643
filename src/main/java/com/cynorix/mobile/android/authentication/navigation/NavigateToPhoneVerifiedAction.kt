/*
 * Navigates to the verified screen and passes true to navigateTo, naming the phone case by two
 * enum ordinals in the path.
 */
package com.cynorix.mobile.android.authentication.navigation

import androidx.navigation.NavHostController

import com.cynorix.mobile.android.authentication.stateholder.MFAVerificationViewTypes
import com.cynorix.mobile.android.authentication.stateholder.OTPTargets

internal class NavigateToPhoneVerifiedAction(
    private val navController: NavHostController,
) : () -> Unit {
    /**
     * Each path segment is an enum ordinal, so reordering either enum changes the route, and the
     * receiving screen must decode it with the same ordinals.
     */
    override fun invoke() = navController.navigateTo("${OTPVerifiedScreen.route}/${MFAVerificationViewTypes.MFAPhoneNumber.ordinal}/${OTPTargets.Phone.ordinal}",
        true,
    )
}
