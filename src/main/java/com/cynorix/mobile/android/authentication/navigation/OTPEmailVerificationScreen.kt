package com.cynorix.mobile.android.authentication.navigation

/**
 * Navigation destination key; callers navigate by this exact string, case included.
 */
object OTPEmailVerificationScreen {
    val route: String
        get() = "OTPEmailVerification"
}
