/*
 * Wraps the Gson-parsed upgrade response, whose body arrives under the ociResponse key.
 */
package com.cynorix.mobile.android.core.domain.complimentaryupgrade.checkin.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * If ociResponse is absent, responseBody stays null, so callers must check it first.
 */
@Keep
data class ProcessComplimentaryUpgradeResponse(
    @Expose
    @field:SerializedName("ociResponse")
    val responseBody: ProcessComplimentaryUpgradeResponseBody? = null
)
