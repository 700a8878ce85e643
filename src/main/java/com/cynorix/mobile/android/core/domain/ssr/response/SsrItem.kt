package com.cynorix.mobile.android.core.domain.ssr.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * One special service of a traveler on a flight, with the infant and wheelchair details it carries.
 */
@Keep
data class SsrItem(
    @field:Expose val ssrCode: String? = null,
    @field:Expose val isSelected: Boolean = false,
    @field:Expose val isAvailableForRequest: Boolean = false,
    @field:Expose val isApplicableToAllSegments: Boolean = false,
    @field:Expose val ssrLineNumber: String? = null,
    @field:Expose val segmentNumber: String? = null,
    @field:Expose val isAppliedToAllSegments: Boolean = false,
    @field:Expose val infantLastName: String? = null,
    @field:Expose val infantFirstName: String? = null,
    @field:Expose val infantBirthYear: String? = null,
    @field:Expose val infantBirthMonth: String? = null,
    @field:Expose val infantBirthDay: String? = null,
    @field:Expose val wheelchairLength: String? = null,
    @field:Expose val wheelchairWidth: String? = null,
    @field:Expose val wheelchairHeight: String? = null,
    @field:Expose val wheelchairWeight: String? = null,
)
