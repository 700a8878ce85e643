package com.cynorix.mobile.android.core.domain.frequentflyer.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/** The booking (confirmation number and a passenger's name) that a frequent flyer change is for. */
@Keep
data class PassengerInformationRequest(
    @Expose val confirmationNumber: String?,
    @Expose val firstName: String?,
    @Expose val lastName: String?,
)
