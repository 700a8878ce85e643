/*
 * Holds on/off switches for profile sections; every flag defaults to true except isMFAEnabled,
 * which defaults to false.
 */
package com.cynorix.mobile.android.profile.model

data class ProfileFeatureFlagStatus (
    val isLoginInfoEnabled: Boolean = true,
    val isLoyaltyProgramsEnabled: Boolean = true,
    val isTravelPreferenceEnabled: Boolean = true,
    val isSeatBackPreferenceEnabled: Boolean = true,
    val isMFAEnabled: Boolean = false
)
