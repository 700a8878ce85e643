/*
 * Carries a booking search's settings through Gson: fare brand lists by miles and by money,
 * passenger defaults, a page and cache key request, trip and shop option lists, feature-disable
 * flags and the edoc passenger count default and bounds.
 */
package com.cynorix.mobile.android.core.domain.booking.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Keep stops shrinking from renaming fields Gson reads, and the JSON key journeyTypeOptions fills
 * tripTypeOptions.
 */
@Keep
data class SearchCriteria(
    @Expose val fareBrandsByMiles: List<FareBrandsByMile>,
    @Expose val fareBrandsByMoney: List<FareBrandsByMoney>,
    @Expose val paxDefaults: PaxDefaults,
    @Expose val request: SearchCriteriaRequest,
    @Expose @SerializedName("journeyTypeOptions") val tripTypeOptions: List<TripTypeOption>,
    @Expose val shopTypeOptions: List<TripTypeOption>,
    @Expose val disableBestFaresFor: Boolean,
    @Expose val disableMeetingCode: Boolean,
    @Expose val disableRefundableFares: Boolean,
    @Expose val disableShowPriceIn: Boolean,
    @Expose val edocDefaultPaxCount: Int,
    @Expose val edocMinPaxCount: Int,
    @Expose val edocMaxPaxCount: Int,
)
