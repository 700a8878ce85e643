package com.cynorix.mobile.android.core.domain.checkin.complimentaryupgrade.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/** A flight segment an upgrade is asked for, with the upgrades chosen on it. */
@Keep
data class SegmentInfo(
    @Expose val segmentId: String?,
    @Expose val destination: String?,
    @Expose val date: String?,
    @Expose val origin: String?,
    @Expose val flightNumber: String?,
    @Expose val upgrades: List<Upgrade>,
)
