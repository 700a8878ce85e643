package com.cynorix.mobile.android.core.domain.checkin.complimentaryupgrade.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class ComplimentaryUpgradeSelectedPassenger(
    @Expose val passengerNumber: String?,
    @Expose val firstName: String?,
    @Expose val lastName: String?,
)
