/*
 * Holds the status and error details returned by a complimentary upgrade change, filled by Gson;
 * any absent field stays null, and reason is private to this class.
 */
package com.cynorix.mobile.android.core.domain.complimentaryupgrade.mytrips.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class ManageComplimentaryUpgradeResponse(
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
