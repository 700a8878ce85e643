/*
 * Holds the masked phone number, the shared OTP state and the callbacks the prompt invokes to send
 * a code, validate an entered code or cancel.
 */
package com.cynorix.mobile.android.basemodule.flydeltaui.otpauth

import androidx.lifecycle.ViewModel

class OtpPromptViewModel(
    val maskedPhoneNumber: String,
    val otpStateViewModel: OtpStateViewModel,
    val sendCodeButtonClick: (otpAuthMode: String) -> Unit,
    val validateNowButtonClick: (otp: String) -> Unit,
    val cancelButtonClick: () -> Unit
) : ViewModel()
