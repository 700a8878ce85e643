package com.cynorix.mobile.android.core.domain.baggageservice.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/** How to reach the member about the claim. */
@Keep
data class ContactInfo(
    @Expose val firstName: String?,
    @Expose val lastName: String?,
    @Expose val email: String?,
    @Expose val phoneNumber: String?,
    @Expose val mobileNumber: String?,
    @Expose val middleName: String?,
)
