/*
 * Carries a required recommendation context and a consent flag that defaults to true when omitted
 * in Kotlin.
 */
package com.cynorix.mobile.android.core.domain.assist.request

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

@Keep
data class Variables(
    @Expose
    val consentReceived: Boolean = true,
    @Expose
    val recommendationContext: String,
)
