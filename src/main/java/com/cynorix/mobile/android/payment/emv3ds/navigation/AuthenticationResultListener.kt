package com.cynorix.mobile.android.payment.emv3ds.navigation

/**
 * The screen that started a 3-D Secure card authentication (ThreeDsAuthenticator): told the
 * payment reference of a passed challenge, the error title and text of a failed one, or that the
 * member cancelled it.
 */
interface AuthenticationResultListener {
    fun on3dsSuccess(paymentReferenceId: String?)

    fun on3dsFailure(errorHeader: String?, errorMessage: String?)

    fun on3dsCancel()
}
