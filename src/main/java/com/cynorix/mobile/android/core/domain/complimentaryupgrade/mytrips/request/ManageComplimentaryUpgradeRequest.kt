package com.cynorix.mobile.android.core.domain.complimentaryupgrade.mytrips.request

import com.cynorix.mobile.android.basemodule.network.models.v2.RequestInfo
import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/**
 * Body of the XML manage upgrade call: the booking, the traveler and the flights' upgrade choices.
 */
@Root(name = "manageComplimentaryUpgradeRequest")
data class ManageComplimentaryUpgradeRequest(
    @field:Element
    val requestInfo: RequestInfo,
    @field:ElementList(inline = true, entry = "flightList", type = ManageComplimentaryUpgradeRequestFlightList::class)
    val flightList: List<ManageComplimentaryUpgradeRequestFlightList>,
    @field:Element
    val passengerFirstName: String,
    @field:Element
    val passengerLastName: String,
    @field:Element
    val confirmationNumber: String
)
