/*
 * Closed set of OTP screen states, with singleton cases Initial and Loading.
 */
package com.cynorix.mobile.android.basemodule.flydeltaui.otpauth

sealed class OtpAuthState {
    object Initial : OtpAuthState()
    object Loading : OtpAuthState()
}
