/*
 * Serializes to a JSON object whose only key is eamToken, filled from the accessToken property.
 */
package com.cynorix.mobile.android.core.domain.oauth.model

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class LoginAndGetDashboardRequest(
    @Expose @SerializedName("eamToken") val accessToken: String
) : ProguardJsonMappable
