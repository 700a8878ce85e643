package com.cynorix.mobile.android.core.commons.mfaprofilehub

/**
 * What the multi-factor authentication screens need from the signed-in profile: its email and
 * SkyMiles number, whether the email is on hold, and a way to the profile to change it.
 */
interface AuthenticationInterface {
    fun isEmailOnHold(): Boolean
    fun navigateToProfile()
    fun userEmailAddress(): String?
    fun userSkyMilesNumber(): String?
}
