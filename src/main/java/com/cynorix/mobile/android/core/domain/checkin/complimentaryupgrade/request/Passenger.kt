package com.cynorix.mobile.android.core.domain.checkin.complimentaryupgrade.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/** A passenger an upgrade is asked for. */
@Keep
data class Passenger(
    @Expose val passengerNIN: String?,
    @Expose val firstName: String?,
    @Expose val lastName: String?,
    @Expose val customerId: String?,
)
