package com.cynorix.mobile.android.core.domain.complimentaryupgrade.checkin.request

import androidx.annotation.Keep
import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList

/**
 * One traveler of an [UpgradeSegmentRequest], by name index number, with the cabins requested.
 */
@Keep
data class UpgradePassengerRequest(
    @field:Element(required = false)
    val passengerNIN: String?,

    @field:ElementList(entry = "upgradeOptions", inline = true, type = UpgradeOptionRequest::class, required = false)
    val upgradeOptions: List<UpgradeOptionRequest>? = null
)
