package com.cynorix.mobile.android.core.domain.complimentaryupgrade.checkin.request

import androidx.annotation.Keep
import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList

/**
 * The upgrade asked for at check-in: the check-in transaction and the segments to upgrade.
 */
@Keep
data class ComplimentaryUpgradeRequest(
    @field:Element
    val transactionId: String,

    @field:ElementList(entry = "upgradeSegments", inline = true, type = UpgradeSegmentRequest::class)
    val upgradeSegments: List<UpgradeSegmentRequest>
)
