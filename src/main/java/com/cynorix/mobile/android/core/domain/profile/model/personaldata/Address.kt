package com.cynorix.mobile.android.core.domain.profile.model.personaldata

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/** An address of the member's profile; primaryAddress is "Y" for the primary one. */
@Keep
data class Address(
    @Expose val addressAlias: String? = null,
    @Expose val addressType: String? = null,
    @Expose val addressEffectiveDate: String? = null,
    @Expose val businessName: String? = null,
    @Expose val addressLine1: String? = null,
    @Expose val addressLine2: String? = null,
    @Expose val districtTown: String? = null,
    @Expose val city: String? = null,
    @Expose val stateProvince: String? = null,
    @Expose val postalCode: String? = null,
    @Expose val country: String? = null,
    @Expose val primaryAddress: String? = null,
)
