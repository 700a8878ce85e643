package com.cynorix.mobile.android.core.domain.triprequirements.response

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import kotlinx.parcelize.Parcelize

/**
 * The sanctions (OFAC) attestation of a passenger: the licence that allows the travel, or the
 * contact details given instead.
 */
@Keep
@Parcelize
data class OFACInfo(
    @Expose val arePwaOfacShown: Boolean? = null,
    @Expose val licenseType: String? = null,
    @Expose val licenseNumber: String? = null,
    @Expose val address: Address? = null,
    @Expose val country: Country? = null,
    @Expose val countryCode: String? = null,
    @Expose val phoneNumber: String? = null,
    @Expose val confirmEmail: String? = null,
) : Parcelable
