package com.cynorix.mobile.android.core.domain.authentication.model

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/** One verification method of a device (notification, text message, passcode, …). */
@Keep
data class MfaAuthenticatorModel(
    @Expose val id: String,
    @Expose val name: String,
    @Expose val phoneId: String? = null,
)
