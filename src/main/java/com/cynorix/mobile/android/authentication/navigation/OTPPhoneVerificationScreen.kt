package com.cynorix.mobile.android.authentication.navigation

/**
 * Navigation destination key; callers navigate by this exact string, case included.
 */
object OTPPhoneVerificationScreen {
    val route: String
        get() = "OTPPhoneVerification"
}
