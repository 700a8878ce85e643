package com.cynorix.mobile.android.core.domain.baggageservice.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/** How the claim's owner is reached, as the filed claim is read back: two emails and two phones. */
@Keep
data class ClaimContactInfo(
    @Expose val emailAddress1: String = "",
    @Expose val emailAddress2: String? = null,
    @Expose val primaryPhoneNumber: String = "",
    @Expose val alternatePhoneNumber: String? = null,
)
