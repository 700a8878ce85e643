/*
 * Maps a device authentication error payload: a code, a message, userMessage text and an optional
 * list of OauthLoginError details.
 */
package com.cynorix.mobile.android.basemodule.commons.models

import androidx.annotation.Keep
import com.cynorix.mobile.android.basemodule.network.models.OauthLoginError
import com.google.gson.annotations.Expose

@Keep
data class DeviceAuthenticationError(
    @Expose val code: String,
    @Expose val message: String,
    @Expose val userMessage: String,
    @Expose val details: List<OauthLoginError>?
)
