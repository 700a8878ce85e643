package com.cynorix.mobile.android.core.domain.complimentaryupgrade.mytrips.request

import org.simpleframework.xml.Element

/**
 * Upgrade choices for one flight: which cabins are offered (by code), which are chosen, and the
 * seat preferences for Comfort+ and Premium Select.
 */
data class ManageComplimentaryUpgradeFlight(
    @field:Element val segmentId: String,
    @field:Element(required = false) val legId: String?,
    @field:Element(required = false) val firstClassCabinCode: String?,
    @field:Element(required = false) val comfortPlusCabinCode: String?,
    @field:Element(required = false) val premiumSelectCabinCode: String?,
    @field:Element val firstClassSelected: Boolean,
    @field:Element val comfortPlusSelected: Boolean,
    @field:Element val premiumSelectSelected: Boolean,
    @field:Element(required = false) val comfortPlusSeatPreferences: DeltaComfortPlusSeatPreferences?,
    @field:Element(required = false) val premiumSelectSeatPreferences: DeltaComfortPlusSeatPreferences?
)
