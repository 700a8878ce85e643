package com.cynorix.mobile.android.core.domain.frequentflyer.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/** A frequent flyer account: the program and the member number in it. */
@Keep
data class LoyaltyProgram(
    @Expose val programCode: String?,
    @Expose val loyaltyNumber: String?,
)
