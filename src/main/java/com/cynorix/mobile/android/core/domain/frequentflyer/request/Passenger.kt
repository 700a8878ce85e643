package com.cynorix.mobile.android.core.domain.frequentflyer.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/** The passenger whose frequent flyer account is added, edited or deleted (action). */
@Keep
data class Passenger(
    @Expose val firstName: String?,
    @Expose val lastName: String?,
    @Expose val loyaltyProgram: LoyaltyProgram,
    @Expose val action: String?,
)
