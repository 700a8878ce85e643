package com.cynorix.mobile.android.core.domain.authentication.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Tokens returned when the authorization code of a finished authentication flow is exchanged.
 */
@Keep
data class AuthorizationResponse(
    @Expose @SerializedName("access_token") val accessToken: String? = null,
    @Expose @SerializedName("refresh_token") val refreshToken: String? = null,
    @Expose @SerializedName("id_token") val idToken: String? = null,
    @Expose @SerializedName("token_type") val tokenType: String? = null,
    @Expose @SerializedName("expires_in") val expiresIn: Long? = null,
)
