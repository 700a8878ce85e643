/*
 * Bundles the requested product, an opt-in flag and the seat preferences into one parcelable,
 * Gson-exposed request value.
 */
package com.cynorix.mobile.android.core.domain.complimentaryupgrade.mytrips.request

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class UpgradeRequest(
    @Expose val product: Product,
    @Expose val optIn: Boolean,
    @Expose val seatPreferences: List<SeatPreference>
) : Parcelable
