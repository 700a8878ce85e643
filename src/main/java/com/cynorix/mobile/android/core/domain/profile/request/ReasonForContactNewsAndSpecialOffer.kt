/*
 * Gson body carrying three required codes, for action, event and interest, that together describe
 * a reason for contact.
 */
package com.cynorix.mobile.android.core.domain.profile.request

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

@Keep
data class ReasonForContactNewsAndSpecialOffer(
    @Expose
    val actionCode: String,
    @Expose
    val eventCode: String,
    @Expose
    val interestCode: String
)
