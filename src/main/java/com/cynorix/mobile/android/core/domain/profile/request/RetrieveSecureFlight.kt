/*
 * Parcelable Gson body with a single airline code, built the same way as the passport lookup body.
 */
package com.cynorix.mobile.android.core.domain.profile.request

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class RetrieveSecureFlight(
    @Expose
    val airlineCode: String
) : Parcelable
