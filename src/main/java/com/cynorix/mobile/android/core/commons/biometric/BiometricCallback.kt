package com.cynorix.mobile.android.core.commons.biometric

/**
 * Callback to handle the result of biometric authentication.
 */
interface BiometricCallback {
    fun onAuthenticationSucceeded()
    /**
     * Receives an error code with its message text; both are non-null.
     */
    fun onAuthenticationError(errMsgId: Int, errString: CharSequence)
    fun onAuthenticationFailed()
}
