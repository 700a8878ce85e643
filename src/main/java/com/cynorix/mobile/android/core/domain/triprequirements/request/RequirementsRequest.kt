package com.cynorix.mobile.android.core.domain.triprequirements.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/** Body of the call that reads a booking's trip requirements: the booking and a passenger's name. */
@Keep
data class RequirementsRequest(
    @Expose val confirmationNumber: String,
    @Expose val firstName: String,
    @Expose val lastName: String,
)
