/*
 * Gson body holding a nullable, mutable member number that callers may reassign after
 * construction.
 */
package com.cynorix.mobile.android.core.domain.profile.request

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

@Keep
data class ProfileRequest(
    @Expose
    var skymilesNumber: String?
)
