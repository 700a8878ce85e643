package com.cynorix.mobile.android.core.domain.triprequirements.response

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import kotlinx.parcelize.Parcelize

/**
 * Address given for the sanctions (OFAC) attestation; remark holds the state's display name.
 */
@Keep
@Parcelize
data class Address(
    @Expose val addressLine1: String? = null,
    @Expose val addressLine2: String? = null,
    @Expose val city: String? = null,
    @Expose val state: String? = null,
    @Expose val remark: String? = null,
    @Expose val zipCode: String? = null,
) : Parcelable
