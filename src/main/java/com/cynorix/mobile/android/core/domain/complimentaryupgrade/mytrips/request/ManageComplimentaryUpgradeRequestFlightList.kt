/*
 * Wraps a nullable list of ManageComplimentaryUpgradeFlight for Simple XML, which writes each item
 * as an inline flight element nested under a flights path.
 */
package com.cynorix.mobile.android.core.domain.complimentaryupgrade.mytrips.request

import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Path

data class ManageComplimentaryUpgradeRequestFlightList(
    @field:ElementList(inline = true, entry = "flight", type = ManageComplimentaryUpgradeFlight::class) @field:Path("flights")
    val manageComplimentaryUpgradeRequestFlight: List<ManageComplimentaryUpgradeFlight>?
)
