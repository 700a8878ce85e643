package com.cynorix.mobile.android.core.domain.checkin.complimentaryupgrade.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/** Body of the check-in call that asks for complimentary upgrades. */
@Keep
data class ProcessComplimentaryUpgradeRequest(
    @Expose val recordLocatorId: String?,
    @Expose val isCorporateBooking: Boolean,
    @Expose val employeeCobusIndicator: Boolean,
    @Expose val crewIndicator: Boolean,
    @Expose val numberOfPassengers: String,
    @Expose val passengers: List<Passenger>,
    @Expose val segmentInfoList: List<SegmentInfo>,
)
