/*
 * Pairs each OTP delivery mode string, TEXT or VOICE_CALL, with its display string resource.
 */
package com.cynorix.mobile.android.basemodule.flydeltaui.otpauth

import ColorResources.StringIds

sealed class OtpAuthMode(val authenticationMode: String, val displayTextId: Int) {
    object NotFound : OtpAuthMode("TEXT", StringIds.otp_option_text)
    object Idle : OtpAuthMode("VOICE_CALL", StringIds.otp_option_voice_call)
}
