/*
 * Holds one JSON string under the key "continue", which is a Kotlin keyword, so SerializedName
 * gives the property another name.
 */
package com.cynorix.mobile.android.core.domain.oauth.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ContinueUser(
    @Expose @SerializedName("continue") val continueFlag: String
)
