/*
 * Variables object for EmailDeleteRequest, carrying a single email value.
 */
package com.cynorix.mobile.android.core.domain.profile.request

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

@Keep
data class EmailDeleteVariable(
    @Expose
    val email: String,
)
