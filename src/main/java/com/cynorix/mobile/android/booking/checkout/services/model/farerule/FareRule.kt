package com.cynorix.mobile.android.booking.checkout.services.model.farerule

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import kotlinx.parcelize.Parcelize

/** The rules of one fare component (origin to destination, by fare basis), by category. */
@Keep
@Parcelize
data class FareRule(
    @Expose val originAirportCode: String?,
    @Expose val destAirportCode: String?,
    @Expose val fareBasisCode: String?,
    @Expose val ruleCategory: List<RuleCategory>?
) : Parcelable
