/*
 * Holds the token endpoint's JSON reply, with Gson mapping its snake_case keys onto camelCase
 * properties.
 */
package com.cynorix.mobile.android.core.domain.oauth.model

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Gson fills fields reflectively, so a missing key leaves a String null despite its type, and
 * expiresIn 0.
 */
data class AccessTokenResponse(
    @Expose
    @SerializedName("access_token")
    val accessToken: String,
    @Expose
    @SerializedName("refresh_token")
    val refreshToken: String,
    @Expose
    @SerializedName("id_token")
    val idToken: String,
    @Expose
    @SerializedName("token_type")
    val tokenType: String,
    @Expose
    @SerializedName("expires_in")
    val expiresIn: Int
) : ProguardJsonMappable
