package com.cynorix.mobile.android.basemodule.network.models

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * One detail of a PingFederate sign-in error (DeviceAuthenticationError.details): its code, the
 * field it concerns, the technical message and the message meant for the user.
 */
@Keep
data class OauthLoginError(
    @Expose val code: String? = null,
    @Expose val target: String? = null,
    @Expose val message: String? = null,
    @Expose val userMessage: String? = null
) : java.io.Serializable
