/*
 * Gson payload for one email address, with its format, location code, flags, type and nested
 * ContactInfoNewsAndSpecialOffer.
 */
package com.cynorix.mobile.android.core.domain.profile.request

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

/**
 * Every field is non-null and has no default, so callers must supply all eight values.
 */
@Keep
data class EmailNewsAndSpecialOffer(
    @Expose
    val emailAddress: String,
    @Expose
    val emailFormatType: String,
    @Expose
    val emailLocationCode: String,
    @Expose
    val id: String,
    @Expose
    val invalidEmailFlag: Boolean,
    @Expose
    val isPrimaryAddress: Boolean,
    @Expose
    val type: String,
    @Expose
    val contactInfo: ContactInfoNewsAndSpecialOffer
)
