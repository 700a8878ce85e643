/*
 * Models one trip segment in an XML upgrade request as a segment number plus optional passenger
 * entries. Each passenger entry is written inline, as a repeated
 * passengerComplimentaryUpgradeFlagDatas element directly under the segment.
 */
package com.cynorix.mobile.android.core.domain.complimentaryupgrade.checkin.request

import androidx.annotation.Keep
import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList

@Keep
data class UpgradeSegmentRequest(
    @field:Element
    val segmentNumber: String,

    @field:ElementList(
        entry = "passengerComplimentaryUpgradeFlagDatas",
        inline = true,
        type = UpgradePassengerRequest::class
    )
    val passengerComplimentaryUpgradeFlagDatas: List<UpgradePassengerRequest>? = null
)
