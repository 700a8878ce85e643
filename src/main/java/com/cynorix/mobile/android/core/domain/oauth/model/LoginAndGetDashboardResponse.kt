/*
 * Models the combined login and dashboard JSON reply: profile, balance and tier fields, plus a
 * list of nested Error entries.
 */
package com.cynorix.mobile.android.core.domain.oauth.model

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * smNumber and smBalance are renamed through SerializedName, and every other key must match its
 * property name. The balance arrives as a String, so parse it before doing arithmetic.
 */
data class LoginAndGetDashboardResponse(
    @Expose
    val errors: List<Error>,
    @Expose @SerializedName("smNumber")
    val skymilesNumber: String,
    @Expose
    val firstName: String,
    @Expose
    val lastName: String,
    @Expose @SerializedName("smBalance")
    val skymilesBalance: String,
    @Expose
    val membershipLevel: String,
    @Expose
    val primaryEmailAddress: String?,
    @Expose
    val middleName: String?,
    @Expose
    val skyPriority: Boolean,
    @Expose
    val is360Tier: Boolean,
    @Expose
    val smType: String,
    @Expose
    val millionMilerTier: String,
    @Expose
    val mfaEmailOnHold: Boolean
) : ProguardJsonMappable {
    /**
     * Each entry of errors. No field is renamed, so the JSON keys must equal these property names
     * exactly.
     */
    data class Error(
        @Expose
        val code: String,
        @Expose
        val description: String,
        @Expose
        val inputParam: String,
        @Expose
        val stackTrace: String
    )
}
