/*
 * Holds the status and error fields of the upgrade response body; any field missing from the JSON
 * stays null.
 */
package com.cynorix.mobile.android.core.domain.complimentaryupgrade.checkin.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class ProcessComplimentaryUpgradeResponseBody(
    @Expose
    val status: String? = null,

    @Expose
    val errorCode: String? = null,

    @Expose
    val errorHeader: String? = null,

    @Expose
    private val reason: String? = null,

    @Expose
    val errorMessage: String? = null
)
