/*
 * Wraps the cabin preference update in a manageProfileRequest XML root; unlike the legacy form it
 * has no requestInfo.
 */
package com.cynorix.mobile.android.mydelta.profile.complementaryupgrade.models

import androidx.annotation.Keep
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "manageProfileRequest")
@Keep
data class ComplimentaryUpgradeProfileRequest (
    @field:Element
    var updateCabinUpgradePreferences: LegacyUpdateCabinUpgradePreferences? = null

)
