/*
 * Groups a text, its colour as a string and a list of `PolicyIcon` entries, all Gson-exposed, into
 * one Parcelable value.
 */
package com.cynorix.mobile.android.booking.legacy.checkout.services.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class PolicyModel(
    @field:Expose val icons: List<PolicyIcon>,
    @field:Expose val text: String,
    @field:Expose val textColor: String
) : Parcelable
