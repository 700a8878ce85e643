package com.cynorix.mobile.android.core.domain.checkin.complimentaryupgrade.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/** The upgrades offered on one flight segment. */
@Keep
data class RetrieveComplimentaryUpgradeResponse(
    @Expose val crewIndicator: Boolean?,
    @Expose val employeeCobusIndicator: Boolean?,
    @Expose val isCorporateBooking: Boolean?,
    @Expose val segmentId: String?,
    @Expose val flightNumber: String?,
    @Expose val origin: String?,
    @Expose val destination: String?,
    @Expose val date: String?,
    @Expose val passengers: List<Passenger>,
    @Expose val cabins: List<Cabin>?,
)
