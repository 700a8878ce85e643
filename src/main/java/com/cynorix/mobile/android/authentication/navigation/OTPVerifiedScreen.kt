package com.cynorix.mobile.android.authentication.navigation

/**
 * Navigation destination keys of the verified screen; callers navigate by these exact strings.
 */
object OTPVerifiedScreen {
    /** The verified screen after a one-time code was accepted. */
    val route: String
        get() = "OTPVerified"

    /** The verified screen of a device pairing, which follows the pairing state. */
    val pairingRoute: String
        get() = "OTPVerifiedPairing"
}
