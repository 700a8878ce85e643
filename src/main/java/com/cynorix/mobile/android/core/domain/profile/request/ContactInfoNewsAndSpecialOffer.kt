/*
 * Gson payload for contact info, pairing an id and a type with a list of contact reasons.
 */
package com.cynorix.mobile.android.core.domain.profile.request

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

@Keep
data class ContactInfoNewsAndSpecialOffer(
    @Expose
    val id: String,
    @Expose
    val type: String,
    @Expose
    val reasonsForContact: List<ReasonForContactNewsAndSpecialOffer>
)
